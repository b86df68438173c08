/*
 * Shared harness for the drill and pivot tests below: each test evaluates an ADF binding by EL
 * expression, dumps cube results to an output file and compares that file with a checked-in
 * baseline. evaluateBinding clears loaded metadata, builds a fresh context and container through
 * getBindingContainer, can switch properties off on the BI data control, and evaluates the binding
 * while a log handler watches for a metadata-manager failure. Subclasses share m_ctx and the
 * handler flag: they read m_ctx after evaluateBinding to reach other bindings on the same page,
 * and check the flag before failing. The output writer must be closed before compareFiles runs.
 */
package oracle.dss.adfm;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerReference;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.servlet.ApplicationParameters;
import oracle.adf.share.ADFContext;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory;
import oracle.adfinternal.view.faces.model.binding.FacesBindingDefFactoryImpl;
import oracle.binding.DataControl;
import oracle.dss.adfm.adapterdatacontrol.BIDatacontrol;
import oracle.dss.adfm.bimodel.BIAppModel;
import oracle.dss.dataSource.DvtBIRunner;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.junit.runner.RunWith;

@RunWith(DvtBIRunner.class)
public class TestBase  extends BindingsTestBase {
  /**
   * The constructor attaches the shared handler to this logger and to the "oracle.dss" logger, so
   * records from either reach the connection-failure check.
   */
  private Logger m_logger = Logger.getLogger("oracle.dss.connection.server.drivers.sba");

  public TestBase(String name) {
    super(name);

    // Set in the constructor so the JPS configuration is in place before any binding context is
    // created.
    System.setProperty("oracle.security.jps.config", "modules/bi-dc-rt/junit/META-INF/jps-config.xml");

    Logger.getLogger("oracle.dss").addHandler(m_handler);
    m_logger.addHandler(m_handler);
  }

  protected PrintWriter openOutputFile(String test) throws Exception {
    // Finds the baseline on the classpath and swaps its suffix, so testDrill.base yields a URL for
    // testDrill.output in the same directory; getResource returns null when no baseline exists,
    // and this line then throws.
    String outputURL = getClass().getResource(test + ".base").toString().replaceAll(".base", ".output");
    return new PrintWriter(new File(new URL(outputURL).toURI()));
  }

  @Override
  protected DCBindingContainer getBindingContainer(String pageDef) {
    // Each call replaces m_ctx, so bindings reached through an earlier context are not in the new
    // one.
    m_ctx = new BindingContext();
    // register the binding definition factories
    JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/uimodel", new FacesBindingDefFactoryImpl());
    JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/dvt", new FacesBindingFactory());
    m_ctx.put(pageDef, new DCBindingContainerReference(pageDef, CT_PACKAGE_NAME + "." + pageDef));
    m_ctx.setErrorHandler(new DCErrorHandlerImpl(true));
    // The ApplicationParameters map carries the context to loadCpx under the "_binding_Context"
    // key.
    HashMap map = new ApplicationParameters();
    map.put("_binding_Context", m_ctx);

    m_ctx.remove(pageDef);
    JUMetaObjectManager.loadCpx(null + ".cpx", map);
    m_ctx.beginRequest(ADFContext.getCurrent(), new HashMap());
    DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
    return formBnd;
  }

  protected Object evaluateBinding(String pageDef, String binding, boolean turnOffProperties) {
    TestADFContext testContext = new TestADFContext();

    testContext.setAsCurrent();

    // Dropping every loaded definition and the previous context makes each call start from
    // scratch, so a test's second pass sees the page's original layout, not the drilled or pivoted
    // state left by the first.
    JUMetaObjectManager.getJUMom().removeAllDefinitions();
    JUMetaObjectManager.getJUMom().releaseBindingContext();
    DCBindingContainer formBnd = getBindingContainer(pageDef);

    if (formBnd != null && turnOffProperties) {
      // getAdaptedDC unwraps the adapter; only a BIDatacontrol can have properties switched off,
      // and any other data control is left as it is.
      DataControl dc = formBnd.getDataControl().getAdaptedDC();

      if (dc instanceof BIDatacontrol)
        ((BIDatacontrol)dc).setPropertiesOff(true);
    }

    // Cleared first so a failure logged during an earlier evaluation is not blamed on this one.
    m_handler.setConnectionFailed(false);

    // For binding "query1.graphModel" the expression is "${bindings.query1.graphModel}".
    Object retVal = DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + binding + "}");

    // Evaluation can return normally even after the metadata manager failed; the flag turns that
    // into an exception the tests can recognize.
    if (m_handler.connectionFailed()) throw new ConnectionFailedException();

    return retVal;
  }

  protected DataModel getDataModel(String pageDef, String binding, String model, boolean turnOffProperties) {
    if (m_ctx!=null) {
        m_ctx.beginRequest(ADFContext.getCurrent(),new HashMap()); 
        m_ctx.endRequest(ADFContext.getCurrent(),new HashMap()); 
    }   
    DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
    return (DataModel)DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + binding + "." + model + "}");
  }

  /**
   * Both files are read whole and compared as strings, so any difference, whitespace included,
   * fails the test.
   */
  protected void compareFiles(String test) throws Exception {
    String base = readBase(test + ".base");
    String output = readBase(test + ".output");

    if (!base.equals(output)) {
      fail(test + ".output doesn't match " + test + ".base");
    }
  }

    public class TestHandler extends Handler
    {
      protected boolean m_connectionFailed = false;

      public boolean connectionFailed()
      {
        return m_connectionFailed;
      }
      
      public void setConnectionFailed(boolean failed)
      {
        m_connectionFailed = failed;
      }
      
      @Override
      public void publish(LogRecord record)
      {
        if (record != null) {
          String name = record.getSourceClassName();
          String methodName = record.getSourceMethodName();
  
          // Only the source class and method are checked, not level or message; nothing in this
          // handler clears the flag once set.
          if (BIAppModel.class.getName().equals(name) && "getMetadataManager".equals(methodName)) {
            m_connectionFailed = true;
          }
        }
      }
      
      // Methods unneeded by this handler:
      @Override
      public void close() throws SecurityException{}
      @Override
      public void flush(){}
    }
}
