/*
 * Drives the rowset pivot table model through a drill, a pivot and a second drill, writing labels
 * and raw values to the output file. It then reads a slice QDR, maps it back to slice indexes and
 * compares the file with its base. Drill and pivot calls go through the dm from the start, while
 * the later dumps go through getDataModel, so the base depends on both reaching the same data.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.dss.util.QDR;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** This test, like DrillTest, tests drilling/expanding, and retrieving
 *  drill information.
 *  Also, this test tests pivoting, and retrieving QDR information.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetDrillTest extends TestBase
{
  public RowsetDrillTest(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetDrillTest";
    try
    {
      pw = openOutputFile(test);
      String pageDef = "rowsetdrillPageDef";
      String binding = "query";
      String model = "pivotTableModel";
      DataModel dm = (DataModel) evaluateBinding(pageDef,
        binding+"."+model,false);
      
      Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

      // Raw values are dumped as well as labels, so the base checks data values and not just
      // member labels.
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"rawvalue");
      dm.getDataDirector().drill(1,0,0,0);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"rawvalue");
      // The pivot changes the layout, so the later drill, which repeats the first drill's
      // arguments, is applied to the pivoted layout.
      dm.getDataDirector().pivot(1,0,1,0,3);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");

      dm.getDataDirector().drill(1,0,0,0);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");

      // The QDR is taken from the refetched model and then resolved through dm; each entry of the
      // returned array is printed so the base records which slices the QDR maps to.
      QDR qdr = getDataModel(pageDef,binding,model,false).getDataAccess().getSliceQDR(0,5,0);
      pw.println("QDR: "+qdr);
      // A null array would throw in the loop below and fail the test through the generic catch.
      int[] slices = dm.getDataAccess().getSlicesFromQDR(qdr,null,null);
      for (int i=0; i<slices.length; i++)
        pw.println("Slice "+i+": "+slices[i]);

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
