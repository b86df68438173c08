// Stand-in for the ADF class of the same name: the parameters an application's binding context is loaded with.
package oracle.adf.model.servlet;

import java.util.HashMap;

/**
 * The parameters of an application; the binding context is kept under "_binding_Context".
 */
public class ApplicationParameters extends HashMap<String, Object>
{
}
