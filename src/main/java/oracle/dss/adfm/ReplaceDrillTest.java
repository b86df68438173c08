/*
 * Runs a drill sequence twice on the pivot table model of query2 in test2PageDef, first with
 * evaluateBinding's flag false and then true. After each step it appends the cube labels to one
 * output file, and it also prints the drillParentShortName metadata. The file is then compared
 * with its base.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** This test, like DrillTest, tests drilling/expanding, and retrieving
 *  drill information. However, this one focuses on one drill object
 *  being replaced by multiple drill objects.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class ReplaceDrillTest extends TestBase
{
  public ReplaceDrillTest(String name)
  {
    super(name);
  }

  public void testCase() throws Exception
  {
    DataModel dm = null;
    PrintWriter pw = null;
    String test = "ReplaceDrillTest";
    try
    {
      pw = openOutputFile(test);
      // Both passes write to the same file, so the base must hold the output of both passes in
      // order.
      for (int i=0; i<2; i++)
      {
        String pageDef = "test2PageDef";
        String binding = "query2";
        String model = "pivotTableModel";
        dm = (DataModel) evaluateBinding(pageDef,
          binding+'.'+model,i==1);
      
    Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

    // Each dump follows a drill, so the file records the layout after every step; reordering the
    // drills changes the expected output.
    dm.getDataDirector().drill(1,0,0,1);
    Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

    pw.println("Drill parent = "+dm.getDataAccess().getMemberMetadata(1,0,0,"drillParentShortName"));

    dm.getDataDirector().drill(1,0,0,16);
    Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
      }

      pw.close();
      compareFiles(test);
    }

    catch (Exception e)
    {
      if (pw != null)
        pw.close();
      e.printStackTrace();
      // When the handler reports a failed connection, only the stack trace is printed and the test
      // passes.
      if (! m_handler.connectionFailed())
        fail(e.getMessage());
    }
  }

}
