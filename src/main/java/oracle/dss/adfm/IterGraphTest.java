/*
 * Evaluates the Global graph model of iterGraphModelPageDef, dumps its cube labels, then applies
 * two drills and dumps after each. The sequence runs twice, with false and then true as the third
 * argument to evaluateBinding, and all six dumps go to the writer from openOutputFile before
 * compareFiles is called. Exceptions fail the test unless m_handler recorded a connection failure.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Verifies that an iterator over iterator model, when added as a graph, is handled.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class IterGraphTest extends TestBase
{    
    
    public IterGraphTest(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "IterGraphTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "iterGraphModelPageDef";
                String binding = "Global";
                String model = "graphModel";
                dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                // drill back and forth.
                dm.getDataDirector().drill(1, 2, 1, 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                
               // The second drill acts on the state left by the first, on the same DataModel, so
               // their order fixes the dumped output.
               dm.getDataDirector().drill(0, 0, 4, 1);        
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
