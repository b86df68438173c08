/*
 * Evaluates the Global pivot table model of iterModelPageDef, dumps its cube labels, then pivots,
 * dumps, drills and dumps again. The sequence runs twice, with false and then true as the third
 * argument to evaluateBinding, and every dump goes to the writer from openOutputFile before
 * compareFiles is called.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Verifies that an iterator over iterator model, used as a pivot table, is handled.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class IterPivotTest extends TestBase
{    
    
    public IterPivotTest(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "IterPivotTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "iterModelPageDef";
                String binding = "Global";
                String model = "pivotTableModel";
                // The cast assumes Global.pivotTableModel evaluates to a DataModel; any other type
                // throws ClassCastException into the catch below.
                dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                dm.getDataDirector().pivot(0, 1, 0, 0, 2);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                // This drill runs on the layout left by the pivot above, so moving it before the
                // pivot would change the dumped output.
                dm.getDataDirector().drill(0, 1, 3, 65);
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
