package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sdk.ui.render.engine.view.AdRenderer;

/**
 * Adapter behind the list. RootNode gives it config data only while hasData is false, and data
 * from command "50" only once it is true.
 */
public class AdapterNode extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void setData(Object data) {
        throw null;
    }

    public void setExpanded(boolean b) {
        throw null;
    }

    public boolean hasData() {
        throw null;
    }
    public void setRendererListener(AdRenderer.RendererListener l) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }
}
