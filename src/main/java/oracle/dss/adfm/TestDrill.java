/*
 * Checks drilling and pivoting on the graph model of binding query1 in BindingsTestPageDef: after
 * each step the cube contents are dumped to testDrill.output, which must equal testDrill.base. The
 * whole sequence runs twice into the one file, first with data control properties on and then with
 * them off. An exception fails the test unless the BI model logged a connection failure, in which
 * case it is only printed.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/*
 *  Test Drill
 *
 *  In this sample, we get the result object to the cube
 *  and then perform drill down.
 */

@SRG
@Exempt( year=2008, month=Month.AUGUST, day=19)
public class TestDrill extends TestBase
{
    public TestDrill(String name)
    {
        super(name);
    }
  
    /**
     * Test Drill
     */
    public void testDrill()
    {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "testDrill";
        
        try 
        {

        pw = openOutputFile(test);

        // Pass 0 passes false and pass 1 passes true; evaluateBinding rebuilds the bindings each
        // time, so both passes start from the same layout and their dumps append to one file.
        for (int i = 0; i < 2; i++) {
          String pageDef = "BindingsTestPageDef";
          String binding = "query1";
          String model = "graphModel";
  
          dm = (DataModel)evaluateBinding(pageDef, binding + "." + model, (i == 1));
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
  
          // Drill down the second dim at index 0
          //
          dm.getDataDirector().drill(0, 1, 0, 0);
          dm.getDataDirector().drill(0, 2, 0, 0);
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
          
          dm.getDataDirector().pivot(0, 1, 1, 0, 3);
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

          dm.getDataDirector().drill(1, 1, 0, 0);
          
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
          
          dm.getDataDirector().drill(1, 1, 0, 0);
          
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
  
          dm.getDataDirector().drill(1, 2, 0, 0);
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
        }
        
        // Closing flushes the writer, which must happen before compareFiles reads the output back.
        pw.close();
        
        compareFiles(test);
        dm.getDataAccess().release();
      }
      catch (Exception e) 
      {
        if (pw != null)
          pw.close();
        
        e.printStackTrace();
        
        // A flag set by the log handler means the data source could not be reached, so the
        // exception is printed without failing the test.
        if (!m_handler.connectionFailed())
          fail(e.getMessage());
      }
    }
}
