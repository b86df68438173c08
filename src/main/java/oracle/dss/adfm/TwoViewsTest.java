/*
 * Checks two pivot table views, the query and Global bindings of twoviewsPageDef, across several
 * request cycles, a drill, a container refresh and serialization of the whole binding context. The
 * container is kept past the end of each request, models are re-read after each cycle through the
 * local three-argument getDataModel, and each dump goes to TwoViewsTest.output for comparison with
 * its baseline. After the context is written to bytes and read back, it is reattached by reloading
 * the cpx and re-registering the page before the query model is read again.
 */
package oracle.dss.adfm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerReference;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.dvt.binding.transform.Utils;
import oracle.adf.model.servlet.ApplicationParameters;
import oracle.adf.share.ADFContext;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.javatools.test.Exempt;
import oracle.javatools.test.Month;
import oracle.javatools.test.SRG;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/*
 * Two tree/crosstab views in one page.
 */
@Exempt(year=2008, month=Month.AUGUST, day=19)
@SRG
public class TwoViewsTest extends TestBase
{
    public TwoViewsTest(String name)
    {
      super(name);
    }
    
    public void testCase()
    {
      PrintWriter pw = null;
      String test = "TwoViewsTest";
      try 
      {
        pw = openOutputFile(test);
  
        String pageDef = "twoviewsPageDef";
        String query = "query";
        String tree = "Global";
        String model = "pivotTableModel";
  
        DataModel dm = (DataModel)evaluateBinding(pageDef, query + "." + model, false);
  
        // evaluateBinding built the container in a new m_ctx, so it is looked up there.
        DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
  
        // keep the binding container across requests
        formBnd.setReleaseOnEndRequest(false);
        
        // Evaluates the second view's model on the same container so both views exist before the
        // request cycles start.
        DataModel dm2 = (DataModel)DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + tree + "." + model + "}");
        
        // One empty request cycle passes before a new request opens for the first reads.
        m_ctx.beginRequest(ADFContext.getCurrent(),new HashMap()); 
        m_ctx.endRequest(ADFContext.getCurrent(),new HashMap()); 
        m_ctx.beginRequest(ADFContext.getCurrent(),new HashMap()); 
        
        // Calls with three arguments resolve to the local getDataModel, which runs no request
        // cycle of its own.
        dm = getDataModel(pageDef, query, model);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
        
        dm2 = getDataModel(pageDef, tree, model);
        Utils.getInstance().dumpCubeResults(pw, dm2.getDataAccess(), "label");
        
        m_ctx.endRequest(ADFContext.getCurrent(),new HashMap()); 
        
        // Use getDataAccess to init and access the node view
        dm = getDataModel(pageDef, query, model);
        dm.getDataAccess();
        
        dm2 = getDataModel(pageDef, tree, model);
        dm2.getDataAccess();
  
        // The drill on the query view is checked by re-reading the model, so the dump reflects the
        // binding's state rather than this local reference.
        dm.getDataDirector().drill(1, 1, 0, 0);
  
        dm = getDataModel(pageDef, query, model);
        DCBindingContainer bc = m_ctx.findBindingContainer(pageDef);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
  
        
        // The container is refreshed within the same request, and the model is read again so the
        // dump shows the data after the refresh.
        bc.refresh(2);
  
        dm = getDataModel(pageDef, query, model);
        Utils.getInstance().dumpCubeResults(pw, dm.getDataAccess(), "label");
        m_ctx.endRequest(ADFContext.getCurrent(),new HashMap());
        
        dm = getDataModel(pageDef, query, model);
        dm.getDataDirector().drill(1, 1, 0, 0);
  
        Utils.getInstance().dumpCubeResults(pw, getDataModel(pageDef, query, model).getDataAccess(), "label");
        
        // test BindingContext serialization/deserialization
        pw.println("Test DC serialization");
        // A drill made just before serialization makes the dump after reading the context back
        // show whether drill state survived.
        dm.getDataDirector().drill(1, 1, 0, 0);
  
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out);
        // The whole binding context is written, including the container kept alive by
        // setReleaseOnEndRequest(false).
        oos.writeObject(m_ctx);
        oos.close();
        byte[] buf = out.toByteArray();
        
        InputStream in = new ByteArrayInputStream(buf);
        ObjectInputStream ois = new ObjectInputStream(in);
        // From here on m_ctx is the deserialized copy, and every later lookup goes through it.
        m_ctx = (BindingContext)ois.readObject();
  
        // The copy is reattached the same way getBindingContainer attaches a new context: passed
        // to loadCpx in a parameters map under "_binding_Context".
        HashMap map = new ApplicationParameters();
        map.put("_binding_Context", m_ctx);
        m_ctx.remove(pageDef);
        
        JUMetaObjectManager.loadCpx(null + ".cpx", map);
        
        m_ctx.beginRequest(ADFContext.getCurrent(),new HashMap()); 
        // The page reference is registered again on the restored context, with the same qualified
        // name getBindingContainer uses.
        m_ctx.put(pageDef, new DCBindingContainerReference(pageDef, CT_PACKAGE_NAME + "." + pageDef));
        m_ctx.put("_is_initialized_", "true");
        m_ctx.beginRequest(ADFContext.getCurrent(),new HashMap()); 
        dm2 = getDataModel(pageDef, query, model);
        Utils.getInstance().dumpCubeResults(pw, dm2.getDataAccess(), "label");
        m_ctx.endRequest(ADFContext.getCurrent(),new HashMap());
        
        pw.close();
        compareFiles(test);
      }
      catch (ConnectionFailedException ex) 
      {
        // A ConnectionFailedException means the data source was unreachable, so the writer is
        // closed and the trace printed without failing the test.
        if (pw != null)
          pw.close();
      
        ex.printStackTrace();
      }
      catch (Exception e)
      {
        if (pw != null)
          pw.close();
      
        e.printStackTrace();
        
        if (!m_handler.connectionFailed())
          fail(e.getMessage());
      }
    }

    /**
     * Looks up the container on the current m_ctx without beginning or ending a request, so the
     * caller decides where request cycles fall; for binding "query" the expression is
     * "${bindings.query.pivotTableModel}".
     */
    protected DataModel getDataModel(String pageDef, String binding, String model) 
    {
      DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
      return (DataModel)DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + binding + "." + model + "}");
    }
}
