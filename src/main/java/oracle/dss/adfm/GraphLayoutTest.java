/*
 * Dumps the cube labels of the Continents_Regions graph model from graphLayoutPageDef, drills once
 * and dumps them again, writing to the writer from openOutputFile before calling compareFiles.
 * Both steps run twice, with false and then true as the third argument to evaluateBinding. An
 * exception closes the writer and prints its trace, and fails the test unless m_handler recorded a
 * log from BIAppModel.getMetadataManager.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Dumps a graph model layout before and after a drill.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class GraphLayoutTest extends TestBase
{    
    
    public GraphLayoutTest(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "GraphLayoutTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "graphLayoutPageDef";
                String binding = "Continents_Regions";
                String model = "graphModel";
                dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
            
                // drill down
                dm.getDataDirector().drill(1, 0, 2, 0);
                // This dump reads the same DataModel after the drill, so it shows the layout the
                // drill produced.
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
