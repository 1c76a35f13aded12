// Stand-in for androidx's LinearLayoutManager; only carries the reverse-layout flag that the
// RecyclerView stand-in reads when the manager is set (the list is always vertical).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    boolean reverse;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        reverse = reverseLayout;
    }

    /** Sets reverse layout (last item on top). */
    public void setReverseLayout(boolean reverseLayout) {
        reverse = reverseLayout;
    }
}
