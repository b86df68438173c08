/*
 * Checks that two bindings on one page definition work independently: the graph model of
 * Continents_Regions and the pivot table model of Continents_Regions1 are read from the same
 * container, each drilled once, and dumped before and after into TwoBindingsTest.output for
 * comparison with its baseline. The sequence runs twice, with data control properties on and then
 * off.
 */
package oracle.dss.adfm;

import java.io.PrintWriter;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;

/*
 *  Test 2 Bindings
 *
 *  In this sample, we evaluate a graph model and a pivot table model
 *  from two bindings of one page definition and drill in each of them.
 */

@Exempt(year=2008, month=Month.AUGUST, day=19)
@SRG
public class TwoBindingsTest extends TestBase
{
    public TwoBindingsTest(String name)
    {
      super(name);
    }

    public void testCase()
    {
      DataModel dm = null;
      PrintWriter pw = null;
      
      try 
      {
        String test = "TwoBindingsTest";
        
        pw = openOutputFile(test);
        
        for (int i = 0; i < 2; i++) {
          String pageDef = "twoBindingsPageDef";
          String binding = "Continents_Regions";
          String model1 = "graphModel";
  
          dm = (DataModel)evaluateBinding(pageDef, binding + "." + model1, (i == 1));
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
  
          // m_ctx is the context evaluateBinding just built, so this is the same container that
          // produced the graph model.
          DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
  
          // The name gets a "1" appended, giving
          // "${bindings.Continents_Regions1.pivotTableModel}"; it is evaluated directly, without
          // rebuilding the context, so both models share one container.
          DataModel ptDM = (DataModel)DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + binding + "1.pivotTableModel}");
          Utils.getInstance().dumpCubeResults(pw, ptDM.getDataAccess(), "label");
  
          dm.getDataDirector().drill(1, 1, 1, 1);
          Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
  
          // Drilling the pivot table after the graph lets the dump show whether the graph's drill
          // changed it.
          ptDM.getDataDirector().drill(1, 0, 1, 0);
          Utils.getInstance().dumpCubeResults(pw, ptDM.getDataAccess(), "label");
        }
        
        pw.close();
        
        compareFiles(test);
      }
      catch (Exception e)
      {
        if (pw != null)
          pw.close();
        
        e.printStackTrace();
        
        // Only an exception without a logged connection failure fails the test.
        if (!m_handler.connectionFailed())
          fail(e.getMessage());
      }
    }
}
