/*
 * Runs a fixed sequence of pivots and drills on the graph model of query1 in
 * BindingsTestPageDefRev, dumping the cube labels after most steps to the writer from
 * openOutputFile before calling compareFiles. The whole sequence runs twice, with false and then
 * true as the third argument to evaluateBinding. Each operation acts on the state left by the one
 * before through the same DataModel, so removing or reordering a step changes every later dump.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/**
 * Exercises pivot and drill operations on a graph binding.
 */
@Exempt(year = 2008, month = Month.AUGUST, day = 19)
@SRG
public class GraphDrillTest extends TestBase
{    
    
    public GraphDrillTest(String name) {
        super(name);
    }
    
    public void testCase() throws Exception {
        DataModel dm = null;
        PrintWriter pw = null;
        String test = "GraphDrillTest";
        try {
            pw = openOutputFile(test);
            for (int i = 0; i < 2; ++i) {
                String pageDef = "BindingsTestPageDefRev";
                String binding = "query1";
                String model = "graphModel";
                dm = (DataModel)evaluateBinding(pageDef, binding + '.' + model, i == 1);

                dm.getDataDirector().pivot(0, 1, 0, 1, 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                // drills back.
                dm.getDataDirector().drill(0, 0, 1, 1);
                // Besides the labels, this step prints the drillParentShortName metadata of the
                // member at indices 0, 0, 0 as reported by getMemberMetadata.
                pw.println("Drill back parent = " + dm.getDataAccess()
                        .getMemberMetadata(0, 0, 0, "drillParentShortName"));
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                dm.getDataDirector().drill(0, 0, 1, 16);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                // Two pivots run back to back, and only their combined result is dumped.
                dm.getDataDirector().pivot(0, 1, 0, 0, 1);
                dm.getDataDirector().pivot(1, 0, 1, 0, 3);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");

                // drill back and forth.
                dm.getDataDirector().drill(1, 0, 0, 1);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                dm.getDataDirector().drill(1, 0, 0, 16);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                dm.getDataDirector().drill(1, 0, 0, 33);        
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");        
                dm.getDataDirector().drill(1, 1, 0, 48);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");     
            
                // This pivot has no dump of its own, so its effect shows only in the output of the
                // two drills after it.
                dm.getDataDirector().pivot(1, 0, 0, 1, 1);

                // hierarchies back and forth. 
                dm.getDataDirector().drill(0, 1, 0, 33);
                Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
                dm.getDataDirector().drill(0, 2, 3, 48);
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
