/*
 * Lists the signed-in user's entries stored under user-annoncesvalides/<uid>, each shown with
 * email, phone and nickname plus a button wired to AdClickListener. The reference is resolved in
 * the constructor, before onCreate, and is shared by a placeholder-hiding child listener and the
 * FirebaseArray behind the adapter. The ledebut placeholder is shown first and hidden once any
 * child is reported. Views are looked up through the memoizing findCachedView; the adapter runs
 * from the end of onCreate to onDestroy, and onStop only detaches the child listener.
 */
package com.sollatro.mira;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.AdClickListener;
import app.ads.messages.AdViewHolder;
import app.ads.messages.model.Annonce;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/*
 * Cette class permet de lister les annonces publier par listener'utilisateur en question.
 */
public final class Mesannonces extends BaseActivity {
  /**
   * Lazily built map from view id to found View, shared by onCreate, the child listener and the
   * adapter's scroll step.
   */
  public HashMap viewCache;
  /**
   * Final and set in the constructor, so unlike the other fields it is never null once the
   * activity exists.
   */
  public final DatabaseReference annoncesRef;
  /**
   * Null until onCreate builds it; onDestroy checks for that.
   */
  public FirebaseRecyclerAdapter<Annonce, AdViewHolder> annoncesAdapter;
  /**
   * Held so onStop removes the same instance that onCreate added.
   */
  public ChildEventListener annoncesListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    RecyclerView recyclerView;
    FirebaseRecyclerOptions<Annonce> options;
    RecyclerView recyclerView1;
    LinearLayoutManager linearLayoutManager;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mesannonces);
    // ledebut is shown at start and only hidden by the listener's onChildAdded callback. Nothing
    // in this class shows it again.
    LinearLayout ledebut = (LinearLayout)this.findCachedView(R.id.ledebut);
    this.showViews(new View[] { ledebut });
    linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    linearLayoutManager.setReverseLayout(false);
    recyclerView = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView != null) {
      // Lets RecyclerView skip resizing itself when rows are inserted or removed.
      recyclerView.setHasFixedSize(true);
    }

    recyclerView1 = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView1 != null) {
      recyclerView1.setLayoutManager(linearLayoutManager);
    }

    // Only onChildAdded acts: the Realtime Database reports every existing child through
    // onChildAdded on registration, so the placeholder hides as soon as the user has at least one
    // listing and stays shown when there are none.
    annoncesListener = new ChildEventListener() {
      @Override
      public void onChildRemoved(DataSnapshot snapshot) {
        if (snapshot == null) {
          Intrinsics.checkNotNullParameter(snapshot, "p0");
          throw null;
        }
      }

      @Override
      public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        LinearLayout ledebut;

        if (snapshot == null) {
          Intrinsics.checkNotNullParameter(snapshot, "p0");
          throw null;
        }

        ledebut = (LinearLayout)Mesannonces.this.findCachedView(R.id.ledebut);
        // hideViews skips null views, so a layout without ledebut does not fail here.
        Mesannonces.this.hideViews(new View[] { ledebut });
      }

      @Override
      public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        if (snapshot == null) {
          Intrinsics.checkNotNullParameter(snapshot, "p0");
          throw null;
        }
      }

      @Override
      public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        if (snapshot == null) {
          Intrinsics.checkNotNullParameter(snapshot, "p0");
          throw null;
        }
      }

      @Override
      public void onCancelled(DatabaseError error) {
        if (error == null) {
          Intrinsics.checkNotNullParameter(error, "p0");
          throw null;
        }
      }
    };
    // Same reference the adapter reads, so the listener and the list see the same children.
    Query query = annoncesRef;
    // Enregistre le listener d'evenements enfants sur la reference
    query.addChildEventListener(annoncesListener);
    // Children are mapped to Annonce by class and held in a live ordered array the adapter indexes
    // into; startListening at the end of onCreate starts filling it.
    ClassSnapshotParser<Annonce> parser = new ClassSnapshotParser<>(Annonce.class);
    FirebaseArray<Annonce> snapshots = new FirebaseArray<>(annoncesRef, parser);
    options = new FirebaseRecyclerOptions<>(snapshots, null, null);
    Intrinsics.checkNotNullExpressionValue(options, "Builder<Annonces>().setQ\u2026nces::class.java).build()");
    annoncesAdapter = new FirebaseRecyclerAdapter<Annonce, AdViewHolder>(options) {
      public AdViewHolder inflateViewHolder(ViewGroup parent) {
        if (parent == null) {
          Intrinsics.checkNotNullParameter(parent, "parent");
          throw null;
        }

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannoncea, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(R.layou\u2026mannoncea, parent, false)");
        return new AdViewHolder(itemView);
      }

      public void populateViewHolder(AdViewHolder holder, Annonce annonce) {
        if (holder == null) {
          Intrinsics.checkNotNullParameter(holder, "p0");
          throw null;
        }

        if (annonce == null) {
          Intrinsics.checkNotNullParameter(annonce, "p2");
          throw null;
        }

        // mail, phone and surnom are set in that order. The first null value stops binding; the
        // row is emptied first, so that field, the later ones and the button's listener stay empty.
        // Any throwable is swallowed, including one from a missing btndiscuter.
        try {
          // Holders are recycled, so the three texts and the button's listener from a previous
          // Annonce are cleared before binding; otherwise a row with a missing field would still
          // show the old value.
          for (int id : new int[] {R.id.imail, R.id.telephone, R.id.surnom}) {
            ((TextView)holder.itemView.findViewById(id)).setText("");
          }
          View oldBtn = holder.itemView.findViewById(R.id.btndiscuter);
          if (oldBtn != null) {
            oldBtn.setOnClickListener(null);
          }
          TextView imail = (TextView)holder.itemView.findViewById(R.id.imail);
          Intrinsics.checkNotNullExpressionValue(imail, "itemView.imail");
          // Example: email and phone set but nickname null gives a row with both values shown, an
          // empty nickname and a button with no listener.
          String mail = annonce.email;
          if (mail != null) {
            imail.setText(mail);
            TextView telephone = (TextView)holder.itemView.findViewById(R.id.telephone);
            Intrinsics.checkNotNullExpressionValue(telephone, "itemView.telephone");
            String phone = annonce.phone;
            if (phone != null) {
              telephone.setText(phone);
              TextView surnom = (TextView)holder.itemView.findViewById(R.id.surnom);
              Intrinsics.checkNotNullExpressionValue(surnom, "itemView.surnom");
              String nickname = annonce.nickname;
              if (nickname != null) {
                surnom.setText(nickname);
                Button btn = (Button)holder.itemView.findViewById(R.id.btndiscuter);

                // Holder and annonce are both passed, so a click acts on this row's Annonce; the
                // listener is replaced on each bind.
                btn.setOnClickListener(new AdClickListener(holder, annonce));
              } else {
                Intrinsics.throwNpe();
                throw null;
              }
            } else {
              Intrinsics.throwNpe();
              throw null;
            }
          } else {
            Intrinsics.throwNpe();
            throw null;
          }
        } catch (Throwable ignored) {
          // Une annonce incomplete n'est pas affichee
        }
      }

      @Override
      public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
        RecyclerView view;
        if (type == null) {
          Intrinsics.checkNotNullParameter(type, "type");
          throw null;
        }

        if (snapshot == null) {
          Intrinsics.checkNotNullParameter(snapshot, "snapshot");
          throw null;
        }

        // After super notifies RecyclerView, any change type scrolls to newIndex, so an entry
        // added at index 3 brings row 3 into view.
        super.onChildChanged(type, snapshot, newIndex, oldIndex);
        view = (RecyclerView)Mesannonces.this.findCachedView(R.id.onlineuserList);
        if (view != null) {
          view.scrollToPosition(newIndex);
        }

      }

      @Override
      public void onBindViewHolder(AdViewHolder holder, int position, Annonce annonce) {
        populateViewHolder(holder, annonce);
      }

      @Override
      public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
      }
    };
    recyclerView1 = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView1 != null) {
      FirebaseRecyclerAdapter<Annonce, AdViewHolder> adapter = annoncesAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ad");
        throw null;
      }
      recyclerView1.setAdapter(adapter);
    }

    FirebaseRecyclerAdapter<Annonce, AdViewHolder> adapter = annoncesAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ad");
      throw null;
    }
    // Required for the FirebaseArray to subscribe; until then the list is empty. It is paired with
    // stopListening in onDestroy.
    adapter.startListening();

  }

  /**
   * findViewById results are memoized by id; a null result is stored but searched again on the
   * next call, since get returns null.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onStop() {
    super.onStop();

    // Any throwable from removal is ignored. Since the listener is added only in onCreate, after a
    // stop and restart ledebut no longer reacts to new children, while the adapter keeps running.
    try {
      Query query = annoncesRef;
      ChildEventListener listener = annoncesListener;
      if (listener != null) {
        query.removeEventListener(listener);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("al");
        throw null;
      }
    } catch (Throwable ignored) {
      // Toute erreur lors du retrait du listener est ignoree
    }
  }

  /** onCreate starts the list once, so it stops listening when the screen is gone. */
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null only when onCreate failed before creating the adapter.
    if (this.annoncesAdapter != null) {
      this.annoncesAdapter.stopListening();
    }
  }

  /**
   * The path is built while the activity object is constructed, before onCreate; getCurrentUser
   * throws when nobody is signed in, so the activity cannot even be created then.
   */
  public Mesannonces() {
    DatabaseReference annoncesRef = FirebaseDatabase.getInstance().getReference("user-annoncesvalides").child(this.getCurrentUser().getUid());
    Intrinsics.checkNotNullExpressionValue(annoncesRef, "getInstance().getReferen\u2026cesvalides\").child(u.uid)");
    this.annoncesRef = annoncesRef;
  }
}
