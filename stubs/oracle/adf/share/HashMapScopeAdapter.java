// Stand-in for the ADF class of the same name: a named scope kept in a map.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

/**
 * A named scope whose attributes are kept in a map.
 */
public class HashMapScopeAdapter extends HashMap<String, Object>
{
    private String m_name;

    public HashMapScopeAdapter(String name, Map<String, Object> attributes) {
        super(attributes);
        m_name = name;
    }
}
