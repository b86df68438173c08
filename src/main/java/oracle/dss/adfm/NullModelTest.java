/*
 * Evaluates the pivot table model of the MGR binding in nullmodelPageDef twice, with false and
 * then true as the third argument to evaluateBinding, and dumps the cube labels of each to the
 * writer from openOutputFile before calling compareFiles.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Dumps the pivot table model of the null model page definition.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class NullModelTest extends TestBase
{    
    
    public NullModelTest(String name) {
        super(name);
    }
    
    public void testCase() {
        PrintWriter pw = null;
        String test = "NullModelTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "nullmodelPageDef";
                String binding = "MGR";
                String model = "pivotTableModel";
                DataModel dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
            }
            // Closing before compareFiles flushes everything the PrintWriter buffered; the catch
            // closes it too, so an exception does not leave the writer open.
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
