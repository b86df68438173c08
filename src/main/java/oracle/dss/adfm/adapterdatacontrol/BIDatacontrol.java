package oracle.dss.adfm.adapterdatacontrol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.binding.DataControl;
import oracle.dss.adfm.bimodel.BIAppModel;
import oracle.dss.selection.dataFilter.BaseDataFilter;
import oracle.dss.selection.dataFilter.DataFilter;

import org.w3c.dom.Element;

/**
 * The BI data control: holds its queries by the name an iterator binds, and the data filters of each.
 */
public class BIDatacontrol implements DataControl, Serializable
{
    private String m_name;
    /**
     * Transient: after deserialization it is null, and getAppModel builds a new one on first use.
     */
    private transient BIAppModel m_appModel = null;
    private Map<String, BIQuery> m_queries = new HashMap<String, BIQuery>();
    private Map<String, BaseDataFilter[]> m_dataFilters = new HashMap<String, BaseDataFilter[]>();
    private boolean m_propertiesOff = false;

    /**
     * @param name the data control usage id, which names the connection too
     */
    public BIDatacontrol(String name) {
        m_name = name;
    }

    /**
     * With properties off, member metadata other than label and value answers null.
     *
     * @param off whether properties are off
     */
    public void setPropertiesOff(boolean off) {
        m_propertiesOff = off;
    }

    /**
     * Sets the data filters that the query's executions apply to the rows they read.
     *
     * @param query the query's name
     * @param scope null: the filters apply to the whole query
     * @param filters the filters
     * @throws IllegalArgumentException when a filter's operator is not known
     */
    public void setDataFilters(String query, Object scope, BaseDataFilter[] filters) {
        // Every filter is checked before the put, so one unknown operator leaves the earlier
        // filters in place.
        for (BaseDataFilter filter : filters) {
            // Only begins-with is accepted, the one comparison BIQuery.passesFilters applies.
            if (((DataFilter)filter).getCmpOperator() != DataFilter.CMP_BEGINS_WITH) {
                throw new IllegalArgumentException("Unknown comparison operator " + ((DataFilter)filter).getCmpOperator());
            }
        }
        // The filters take effect at the query's next execute, which reads the rows again.
        m_dataFilters.put(query, filters);
    }

    /**
     * @param query the query's name
     * @param scope null: the filters of the whole query
     * @return the query's data filters, or null
     */
    public BaseDataFilter[] getDataFilters(String query, Object scope) {
        return m_dataFilters.get(query);
    }

    /**
     * A query is made once per name; later calls re-execute it, keeping its drilled or pivoted
     * layout and ignoring the new definition.
     */
    public Object invokeIteratorBinding(String name, Element definition) {
        BIQuery query = m_queries.get(name);
        if (query == null) {
            query = new BIQuery(this, name, definition);
            m_queries.put(name, query);
        }
        query.execute();
        return query;
    }

    public void invokeOperation(String name, String operation, List params) {
        // The query must already exist from invokeIteratorBinding.
        BIQuery query = m_queries.get(name);
        if ("executeWithParams".equals(operation)) {
            // Set before execute, so the new members are sorted with the rest.
            query.setParameterValues(params);
        }
        query.execute();
    }

    public void release() {
        // Only the connection is closed; the model keeps its loaded members and reopens the
        // connection on the next read.
        if (m_appModel != null) {
            m_appModel.release();
        }
    }

    boolean isPropertiesOff() {
        return m_propertiesOff;
    }

    BIAppModel getAppModel() {
        if (m_appModel == null) {
            m_appModel = new BIAppModel(m_name);
        }
        return m_appModel;
    }
}
