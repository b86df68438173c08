// Stand-in for the ADF class of the same name: the environment a context runs in.
package oracle.adf.share;

/**
 * The environment of an {@link ADFContext}.
 */
public class Environment
{
}
