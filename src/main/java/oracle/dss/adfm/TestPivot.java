/*
 * Checks one pivot on the graph model of binding query1 in BindingsTestPageDef: the cube is dumped
 * before and after the pivot, along with the QDR of one value cell, into testPivot.output, which
 * must equal testPivot.base. The steps run twice, with data control properties on and then off,
 * and an exception is only printed when a connection failure was logged.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.dss.util.QDR;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/*
 *  Example: Test Pivot
 *
 *  In this sample, we pivot query1's graphModel on the first dimension
 */

@SRG
@Exempt( year=2008, month=Month.AUGUST, day=19)
public class TestPivot extends TestBase {
  
  public TestPivot(String name) 
  {
    super(name);
  }
  
   public void testPivot()
  {
    DataModel dm = null;
    PrintWriter pw = null;
    String test = "testPivot";
    
    try 
    {
      pw = openOutputFile(test);
      for (int i = 0; i < 2; i++) {
        String pageDef = "BindingsTestPageDef";
        String binding = "query1";        
        String model = "graphModel";

        dm = (DataModel)evaluateBinding(pageDef, binding + "." + model, (i == 1));
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

        // The QDR for position (0, 0, 0) is written before the pivot, so the baseline also records
        // how that cell is qualified in the starting layout.
        QDR qdr = dm.getDataAccess().getValueQDR(0, 0, 0);
        pw.println(qdr.toString());

        // Pivot Dim 0 and Dim 1 of 'graphModel' view
        //
        dm.getDataDirector().pivot(0, 1, 0, 0, 1);

        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
      }
      
      // Must be closed before compareFiles reads the output file.
      pw.close();

      compareFiles(test);
      dm.getDataAccess().release();
    }
    catch (Exception e) 
    {
      if (pw != null)
        pw.close();
      
      e.printStackTrace();
      
      if (!m_handler.connectionFailed())
        fail(e.getMessage());
    }
  }
}
