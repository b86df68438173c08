/*
 * Dumps the Products pivot table model of paramModelPageDef1, then runs the executeWithParams
 * action binding with the single parameter Cassette and dumps the same model again. Both steps run
 * twice, with false and then true as the third argument to evaluateBinding, and write to the
 * writer from openOutputFile before compareFiles is called.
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

/**
 * Tests parameters.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class ParamTest extends TestBase
{    
    
    public ParamTest(String name) {
        super(name);
    }
    
    public void testParam() {
        PrintWriter pw = null;
        String test = "ParamTest";
        try {
            pw = openOutputFile(test);          
            for (int i = 0; i < 2; ++i) {
                 String pageDef = "paramModelPageDef1";
                 String binding = "Products";
                 String model = "pivotTableModel";
                 DataModel dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                 Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                 
                 // binding that refers to an action binding.
                 FacesCtrlActionBinding action = (FacesCtrlActionBinding)DCUtil.elEvaluate(m_ctx, m_ctx.findBindingContainer(pageDef), 
                                                                                           "${bindings.executeWithParams}");
                 // setParams receives a list with one element, Cassette, before invoke runs the
                 // action.
                 ArrayList list = new ArrayList();
                 list.add("Cassette");
                 action.setParams(list);
                 action.invoke();
                 // The second dump reads dm, the object evaluated before the action ran, so it
                 // shows that model's contents after invoke.
                 Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
            }
            pw.close();
            compareFiles(test);
        }
        catch (Exception e) {
            if (pw != null) {
                pw.close();
            }
            e.printStackTrace();
            if (!m_handler.connectionFailed()) {
                fail(e.getMessage());
            }
        }
    }
}
