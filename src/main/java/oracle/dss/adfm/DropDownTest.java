/*
 * Gives the Division list binding of dropdownPageDef the id combo1 and autoSubmit true, puts
 * combo1 in the partialTriggers of the Year graph binding, then dumps the graph model's cube
 * labels and the list's item labels. This runs twice, with false and then true as the third
 * argument to evaluateBinding, and both passes write to the one writer from openOutputFile before
 * compareFiles is called. The definition properties are set before the graph model is evaluated in
 * each pass.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adfinternal.view.faces.dvt.model.binding.graph.ActiveGraphDataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.graph.FacesGraphBinding;
import oracle.adfinternal.view.faces.dvt.model.binding.graph.FacesGraphBindingDef;
import oracle.adfinternal.view.faces.model.binding.FacesCtrlListBinding;
import oracle.adfinternal.view.faces.model.binding.FacesCtrlListDef;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Tests the partialTriggers feature for a data model driven by a drop down.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class DropDownTest extends TestBase
{    
    
    public DropDownTest(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        ActiveGraphDataModel dm = null;
        PrintWriter pw = null;
        String test = "DropDownTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "dropdownPageDef";
                String binding = "Year";
                String model = "graphModel";
                           
                // Builds a fresh BindingContext in m_ctx; the two elEvaluate calls below read
                // m_ctx, which is null on the first pass until this runs.
                getBindingContainer(pageDef);
                FacesCtrlListBinding list = (FacesCtrlListBinding)DCUtil.elEvaluate(m_ctx, m_ctx.findBindingContainer(pageDef), 
                                                                                    "${bindings.Division}");
                FacesCtrlListDef def = (FacesCtrlListDef)list.getDef();
                String listID = "combo1";
                def.setProperty("id", listID);
                def.setProperty("autoSubmit", true);
                           
                FacesGraphBinding gb = (FacesGraphBinding)DCUtil.elEvaluate(m_ctx, m_ctx.findBindingContainer(pageDef), 
                                                                            "${bindings.Year}");
                           
                FacesGraphBindingDef gDef = (FacesGraphBindingDef)gb.getDef();
                // The graph's partialTriggers names the list by the same string set as its id
                // above, so the two values must match.
                gDef.setProperty("partialTriggers", listID);

                dm = (ActiveGraphDataModel)evaluateBinding(pageDef, binding + '.' + model, i ==1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                
                // The two-argument evaluateBinding builds another binding context through
                // getBindingContainer and reads Division.items; each entry is cast to SelectItem
                // and its label printed on its own line.
                List lm = (List)evaluateBinding(pageDef, "Division.items");  
                Iterator iter = lm.iterator();
                SelectItem si = null;
                while (iter.hasNext()) {
                    si = (SelectItem)iter.next();
                    pw.println(si.getLabel());
                }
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
