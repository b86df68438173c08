/*
 * Runs two passes over rowsetmodelParamPageDef, with evaluateBinding's flag false and then true.
 * Each pass dumps labels, looks up the executeWithParams action by EL, invokes it with the single
 * parameter "Cassette" and dumps labels again from the refetched model. Both passes write to one
 * output file compared with its base at the end.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;
import java.util.ArrayList;

import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adfinternal.view.faces.model.binding.FacesCtrlActionBinding;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/** Invokes executeWithParams on the rowset binding and dumps the
 *  results before and after.
 */
@Exempt(day=19, month=Month.AUGUST, year=2008)
@SRG
public class RowsetParamModelTest extends TestBase
{
  public RowsetParamModelTest(String name)
  {
    super(name);
  }

  public void testCase()
  {
    PrintWriter pw = null;
    String test = "RowsetParamModelTest";
    try
    {
      pw = openOutputFile(test);
      for (int i=0; i<2; i++)
      {
        String pageDef = "rowsetmodelParamPageDef";
        String binding = "query";
        String model = "pivotTableModel";
        DataModel dm = (DataModel) evaluateBinding(pageDef,
          binding+'.'+model,i==1);
      
        Utils.getInstance().dumpCubeResults(pw,dm.getDataAccess(),"label");

        FacesCtrlActionBinding action =
          (FacesCtrlActionBinding) DCUtil.elEvaluate(m_ctx,
            m_ctx.findBindingContainer(pageDef),"${bindings.executeWithParams}");
        // The list holds one value, which setParams gives to the action before invoke runs it.
        ArrayList list = new ArrayList();
        list.add("Cassette");
        action.setParams(list);
        action.invoke();
        // The model is refetched with this pass's flag, so both dumps in a pass use the same
        // setting.
        Utils.getInstance().dumpCubeResults(pw,
          getDataModel(pageDef,binding,model,i==1).getDataAccess(),"label");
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
