/*
 * Evaluates the pivot table model of rowsetquery in rowsetNullModelPageDef twice, first with
 * evaluateBinding's flag false and then true. Each pass dumps the labels into one output file,
 * which is then compared with its base. ConnectionFailedException only closes the writer; other
 * exceptions fail unless the handler reports a failed connection.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** Tests the case in which the model is null.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetNullModelTest extends TestBase
{
  public RowsetNullModelTest(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetNullModelTest";
    try
    {
      pw = openOutputFile(test);
      for (int i=0; i<2; i++)
      {
        String pageDef = "rowsetNullModelPageDef";
        String binding = "rowsetquery";
        String model = "pivotTableModel";
        // If this returned null, the call below would throw and fail the test through the generic
        // catch.
        DataModel dm = (DataModel) evaluateBinding(pageDef,
          binding+'.'+model,i==1);
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");
      }
      pw.close();
      compareFiles(test);
    }
    catch (ConnectionFailedException ex)
    {
      if (pw != null)
        pw.close();
      ex.printStackTrace();
    }
    catch (Exception e)
    {
      if (pw != null)
        pw.close();
      e.printStackTrace();
      if (! m_handler.connectionFailed())
        fail(e.getMessage());
    }
  }

}
