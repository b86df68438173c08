package oracle.dss.adfm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import junit.framework.TestCase;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerReference;
import oracle.adf.model.binding.DCErrorHandlerImpl;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.servlet.ApplicationParameters;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.view.faces.dvt.model.binding.FacesBindingFactory;
import oracle.adfinternal.view.faces.model.binding.FacesBindingDefFactoryImpl;
import oracle.dss.adfm.bimodel.BIAppModel;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

/**
 * Base class for all DSS ADF binding tests.
 */
public abstract class BindingsTestBase extends TestCase
{    
    protected BindingContext m_ctx = null;
    /**
     * Package prefix for page definitions; "casemodelPageDef" resolves to
     * "pageDefs.casemodelPageDef".
     */
    protected String CT_PACKAGE_NAME = "pageDefs";

    /**
     * Records whether BIAppModel reported a failure while getting its metadata manager.
     */
    protected TestHandler m_handler = new TestHandler();

    public BindingsTestBase(String name) {
        super(name);
    }
            
    /**
     * Sets up the infrastructure for evaluating the specified page definition.
     * 
     * @param pageDef the page definition
     * @return the binding container instance for the specified page definition
     */
    protected DCBindingContainer getBindingContainer(String pageDef) {       
        // Each call builds a new context and replaces m_ctx, so containers fetched by an earlier
        // call belong to the old context.
        m_ctx = new BindingContext();
        // Both definition factories are registered before the CPX is loaded and the container is
        // looked up, since those steps read the page definition.
        JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/uimodel",
                                                                 new FacesBindingDefFactoryImpl());
        JUMetaObjectManager.getJUMom().registerDefinitionFactory("http://xmlns.oracle.com/adfm/dvt",
                                                                 new FacesBindingFactory());
        // Registers the page definition under its own name so findBindingContainer(pageDef) below
        // can resolve it.
        m_ctx.put(pageDef, new DCBindingContainerReference(pageDef, CT_PACKAGE_NAME + "." + pageDef));
        m_ctx.setErrorHandler(new DCErrorHandlerImpl(true));
        HashMap map = new ApplicationParameters();
        // loadCpx receives this context through the "_binding_Context" key.
        map.put("_binding_Context", m_ctx);
        // null + ".cpx" is the string "null.cpx"; the name never depends on pageDef.
        JUMetaObjectManager.loadCpx(null + ".cpx", map);
        // Uses the ADFContext made current in setUp, so this must run after setUp.
        m_ctx.beginRequest(ADFContext.getCurrent(), new HashMap());
        DCBindingContainer formBnd = m_ctx.findBindingContainer(pageDef);
        return formBnd;
    }

    
    /**
     * Evaluates the specified binding of the specified page definition.
     * 
     * @param pageDef the page definition
     * @param binding the DSS ADF binding to be evaluated
     * @return the result of the evaluation
     */
    protected Object evaluateBinding(String pageDef, String binding) {
        DCBindingContainer formBnd = getBindingContainer(pageDef);
        // For binding "query.graphModel" the expression is "${bindings.query.graphModel}".
        return DCUtil.elEvaluate(m_ctx, formBnd, "${bindings." + binding + "}");
    }

    /**
     * Utility method for providing file contents as a String.
     * 
     * @param filename the file
     * @return the file contents
     */
    protected String readBase(String filename) throws Exception {
        // The resource must exist and be a plain file: getResource returns null for a missing
        // name, and new File rejects a non-file URI such as one inside a jar.
        File baseFile = new File(getClass().getResource(filename).toURI());
        StringBuffer fileString = new StringBuffer ();
        BufferedReader reader = new BufferedReader(new FileReader(baseFile));
        String readLine = null;
        // Every line, including the last, ends with '\n', so "a\r\nb" reads back as "a\nb\n".
        while ((readLine = reader.readLine()) != null) {
            fileString.append(readLine + '\n');
        }
        reader.close();
        return fileString.toString();
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Made current before any test body runs, because getBindingContainer and tearDown use
        // ADFContext.getCurrent().
        TestADFContext testContext = new TestADFContext();
        testContext.setAsCurrent();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Clears definitions and the binding context so the next test reads its page definitions
        // afresh; the ADFContext is removed last.
        JUMetaObjectManager.getJUMom().removeAllDefinitions();
        JUMetaObjectManager.getJUMom().releaseBindingContext();
        ADFContext.getCurrent().removeAsCurrent();        
    }
    
    
    /**
     * Log handler that flags a failed connection when BIAppModel logs from getMetadataManager.
     */
    public class TestHandler extends Handler
    {
        protected boolean m_connectionFailed = false;
        
        public boolean connectionFailed() {
            return m_connectionFailed;
        }
        
        public void setConnectionFailed(boolean failed) {
            m_connectionFailed = failed;
        }
        
        @Override
        public void publish(LogRecord record) {
            if (record != null) {
                String name = record.getSourceClassName();
                String methodName = record.getSourceMethodName();
                // Any record from that method sets the flag, whatever its level or message, and it
                // stays set until setConnectionFailed(false).
                if (BIAppModel.class.getName().equals(name) && "getMetadataManager".equals(methodName)) {
                    m_connectionFailed = true;
                }
            }
        }
        
        @Override
        public void flush() {
        }
        
        @Override
        public void close() throws SecurityException {
        }            
            
    }
}
