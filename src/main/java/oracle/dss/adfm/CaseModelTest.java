/*
 * Evaluates the pivot table model of casemodelPageDef twice, with false and then true as the third
 * argument of evaluateBinding, and dumps the cube labels of each to the writer from openOutputFile
 * before calling compareFiles. A ConnectionFailedException only closes the writer and prints its
 * trace, so the test passes; any other exception fails unless m_handler saw a connection failure.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;

/**
 * Dumps the pivot table model of the case model page definition.
 */
public class CaseModelTest extends TestBase
{    
    
    public CaseModelTest(String name) {
        super(name);
    }
    
    public void testCase() {
        PrintWriter pw = null;
        String test = "CaseModelTest";
        try {
            pw = openOutputFile(test);
            // i is 0 then 1, so i == 1 is false on the first pass and true on the second.
            for (int i = 0; i < 2; ++i) {
                String pageDef = "casemodelPageDef";
                String binding = "query";
                String model = "pivotTableModel";
                DataModel dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
            }
            pw.close();
            compareFiles(test);
        }
        catch (ConnectionFailedException ex) {
            if (pw != null) {
                pw.close();
            }
            ex.printStackTrace();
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
