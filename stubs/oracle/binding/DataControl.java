// Stand-in for the ADF Model interface of the same name: what the bindings ask of a data control.
package oracle.binding;

import java.util.List;

import org.w3c.dom.Element;

/**
 * A data control: runs the queries that iterators bind by name.
 */
public interface DataControl
{
    /**
     * Executes the named query, creating it from its definition on first use.
     *
     * @param name the name the iterator binds
     * @param definition the query definition of the binding that reads the iterator
     * @return the executed query
     */
    Object invokeIteratorBinding(String name, Element definition);

    /**
     * Runs an operation on the named query.
     *
     * @param name the name the iterator binds
     * @param operation the operation
     * @param params the operation's parameters, or null
     */
    void invokeOperation(String name, String operation, List params);

    /**
     * Lets go of what the data control holds open.
     */
    void release();
}
