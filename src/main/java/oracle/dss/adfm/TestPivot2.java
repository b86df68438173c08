/*
 * Checks a run of drills followed by four pivots on the pivot table model of binding query2 in
 * test2PageDef, dumping the cube after each step into testPivot2.output and comparing it with
 * testPivot2.base. The sequence runs twice into one file, with data control properties on and then
 * off, each pass starting from freshly built bindings. Exceptions fail the test only when no
 * connection failure was logged.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/*
 *  Example: Test Pivot2
 *
 *  We pivot pivotTableModel
 */

@SRG
@Exempt( year=2008, month=Month.AUGUST, day=19)
public class TestPivot2 extends TestBase
{
  public TestPivot2(String name)
    {
        super(name);
    }
    
   public void testPivot2()
  {
    DataModel dm = null;
    PrintWriter pw = null;
    String test = "testPivot2";
    
    try 
    {
      pw = openOutputFile(test);
      for (int i = 0; i < 2; i++) {
        String pageDef = "test2PageDef";
        String binding = "query2";
        String model = "pivotTableModel";

        dm = (DataModel)evaluateBinding(pageDef, binding + "." + model, (i == 1));
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

        // Drill down the second dim at index 0
        //
        dm.getDataDirector().drill(1, 0, 0, 0);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

        // Repeating the drill acts on the layout left by the first one, so the two dumps differ in
        // the baseline.
        dm.getDataDirector().drill(1, 0, 0, 0);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
        
        dm.getDataDirector().pivot(1, 0, 0, 0, 2);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

        // Each pivot works on the layout left by the previous step, so reordering these calls
        // changes every dump that follows.
        dm.getDataDirector().pivot(0, 1, 0, 1, 3);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
        
        dm.getDataDirector().pivot(0, 1, 0, 2, 3);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

        dm.getDataDirector().pivot(1, 0, 3, 0, 3);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

      }
      
      // Closed before the comparison so the whole output is on disk.
      pw.close();

      compareFiles(test);
      dm.getDataAccess().release();
    }
    catch (Exception e) 
    {
      if (pw != null)
        pw.close();
      
      e.printStackTrace();
      
      // A logged connection failure turns the exception into a printed trace instead of a failure.
      if (!m_handler.connectionFailed())
        fail(e.getMessage());
    }
  }
}
