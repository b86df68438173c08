// Stand-in for the ADF Model class of the same name: evaluates binding expressions.
package oracle.adf.model.binding;

import java.lang.reflect.InvocationTargetException;

import oracle.adf.model.BindingContext;

/**
 * Evaluates expressions such as ${bindings.query1.graphModel}: "bindings" is the container, then a
 * control binding by id, then bean properties.
 */
public class DCUtil
{
    public static Object elEvaluate(BindingContext ctx, DCBindingContainer container, String expression) {
        // Unlike ADF's EL evaluator, this stub ignores ctx and resolves only bindings paths.
        String[] names = expression.substring(2, expression.length() - 1).split("\\.");
        Object value = container.findCtrlBinding(names[1]);
        for (int i = 2; i < names.length; i++) {
            String getter = "get" + Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1);
            try {
                value = value.getClass().getMethod(getter).invoke(value);
            }
            catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() :
                      new IllegalStateException(e.getCause());
            }
            catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot evaluate " + expression, e);
            }
        }
        return value;
    }
}
