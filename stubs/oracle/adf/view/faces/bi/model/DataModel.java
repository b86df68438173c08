// Stand-in for the ADF Faces DVT class of the same name: the model of a graph or pivot table.
package oracle.adf.view.faces.bi.model;

import oracle.adf.model.binding.DCControlBinding;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataDirector;

/**
 * A live view of a binding's query: read through the DataAccess, changed through the DataDirector.
 */
public class DataModel
{
    private DCControlBinding m_binding;

    public DataModel(DCControlBinding binding) {
        m_binding = binding;
    }

    public DataAccess getDataAccess() {
        return (DataAccess)m_binding.getResult();
    }

    public DataDirector getDataDirector() {
        return (DataDirector)m_binding.getResult();
    }
}
