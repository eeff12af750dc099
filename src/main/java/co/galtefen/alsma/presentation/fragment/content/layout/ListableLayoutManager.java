package co.galtefen.alsma.presentation.fragment.content.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A layout that shows a list.
 */
public interface ListableLayoutManager {

    void setAdapter(RecyclerView.Adapter adapter);

    View getListView();
}
