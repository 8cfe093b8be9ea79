package recycler;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import sdk.ui.render.engine.view.AdRenderer;

/**
 * Adapter behind the list. RootNode gives it config data only while hasData is false, and data
 * from command "50" only once it is true. An array gives one item per entry, any other value one
 * item. Collapsed, the list shows its first item only.
 */
public class AdapterNode extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public JSONArray items;
    public boolean expanded;
    public AdRenderer.RendererListener rendererListener;

    public void setData(Object data) {
        items = data instanceof JSONArray ? (JSONArray) data : new JSONArray().put(data);
        notifyDataSetChanged();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public boolean hasData() {
        return items != null;
    }
    public void setRendererListener(AdRenderer.RendererListener l) {
        rendererListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.opt(position)));
    }

    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.length();
        return expanded ? count : Math.min(count, 1);
    }
}
