/*
 * Runs one graph-model binding of bug7426164PageDef through four drills and dumps the cube labels
 * before and after each drill to the writer from openOutputFile, then calls compareFiles with the
 * test name. The DataModel from evaluateBinding drives each drill, while each later dump reads the
 * model returned by getDataModel for the same page definition, binding and model. Any exception
 * closes the writer, prints its trace and fails the test unless m_handler has recorded a log from
 * BIAppModel.getMetadataManager.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Tests ADF graph drill behavior.  
 */
@Exempt(year = 2008, month = Month.OCTOBER, day = 10)
@SRG
public class Bug7426164Test extends TestBase
{
    
    public Bug7426164Test(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "Bug7426164Test";
        try {
            pw = openOutputFile(test);
            
            String pageDef = "bug7426164PageDef";
            String binding = "query";
            String model = "graphModel";
            // The binding path is built as query.graphModel, and the cast assumes that expression
            // yields a DataModel; any other type throws ClassCastException into the catch below.
            dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, false);
            
            Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
            
            // drill down
            dm.getDataDirector().drill(1, 0, 2, 1);
            Utils.getInstance().dumpCubeResults(pw, getDataModel(pageDef, binding, model, false).getDataAccess(), "label");
            
            // drill down
            dm.getDataDirector().drill(0, 0, 3, 1);
            Utils.getInstance().dumpCubeResults(pw, getDataModel(pageDef, binding, model, false).getDataAccess(), "label");

            // drill back
            dm.getDataDirector().drill(1, 0, 0, 16);
            Utils.getInstance().dumpCubeResults(pw, getDataModel(pageDef, binding, model, false).getDataAccess(), "label");
            
            // drill back
            dm.getDataDirector().drill(0, 0, 0, 16);
            Utils.getInstance().dumpCubeResults(pw, getDataModel(pageDef, binding, model, false).getDataAccess(), "label");

            // Closing before compareFiles flushes everything the PrintWriter buffered, so the
            // compared output holds all five dumps.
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
