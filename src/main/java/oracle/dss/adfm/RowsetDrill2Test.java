/*
 * Drills the pivot table model of rowsetdrill2PageDef twice with the same arguments and dumps
 * labels before and after each drill. After the first dump, the model is fetched again through
 * getDataModel instead of reusing dm. ConnectionFailedException only closes the writer and prints
 * the trace; any other exception fails the test unless the handler reports a failed connection.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** Test drilling with a column dimension
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetDrill2Test extends TestBase
{
  public RowsetDrill2Test(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetDrill2Test";
    try
    {
      pw = openOutputFile(test);
      String pageDef = "rowsetdrill2PageDef";
      String binding = "query";
      String model = "pivotTableModel";
      DataModel dm = (DataModel) evaluateBinding(pageDef,
        binding+"."+model,false);
      
      Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

      // The second call with these same arguments acts on the state this one leaves, so the last
      // dump shows the result of drilling twice.
      dm.getDataDirector().drill(0,0,1,0);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");

      getDataModel(pageDef,binding,model,false).getDataDirector()
                    .drill(0,0,1,0);
      Utils.getInstance().dumpCubeResults(pw,
        getDataModel(pageDef,binding,model,false).getDataAccess(),"label");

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
