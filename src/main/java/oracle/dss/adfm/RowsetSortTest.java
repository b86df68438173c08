/*
 * Evaluates the pivot table model of rowsetsortPageDef once, dumps its labels and compares the
 * output file with its base. No sort method is called here, so the recorded order comes from the
 * binding as evaluated. Connection failures close the writer without failing, as in the other
 * rowset tests.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** Call sort methods using BIDC
 */
@Exempt(day=19, month=Month.NOVEMBER, year=2008)
@SRG
public class RowsetSortTest extends TestBase
{
  public RowsetSortTest(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetSortTest";
    try
    {
      pw = openOutputFile(test);
      String pageDef = "rowsetsortPageDef";
      String binding = "query";
      String model = "pivotTableModel";
      DataModel dm = (DataModel) evaluateBinding(pageDef,
        binding+"."+model,false);
      
      // Labels alone are written, so the comparison covers member order and labels, not values.
      Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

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
