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

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;
import c.c.c.k.f;
import c.c.c.k.i;
import c.c.c.k.n;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import app.collections.e;

import java.util.HashMap;

/*
 * Cette class permet de lister les annonces publier par l'utilisateur en question.
 */
public final class Mesannonces extends BaseActivity {
  public HashMap viewCache;
  /**
   * Final and set in the constructor, it points at user-annoncesvalides/<uid> for the user present
   * when the activity was instantiated.
   */
  public final f annoncesRef;
  public FirebaseRecyclerAdapter<Annonce, AdViewHolder> annoncesAdapter;
  public a_2 annoncesListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    RecyclerView recyclerView;
    c.b.a.c.e options;
    RecyclerView recyclerView1;
    LinearLayoutManager linearLayoutManager;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mesannonces);
    // ledebut is shown at start and only hidden by the listener's b callback. Nothing in this
    // class shows it again.
    LinearLayout ledebut = (LinearLayout)this.findCachedView(R.id.ledebut);
    this.showViews(new View[] { ledebut });
    linearLayoutManager = new LinearLayoutManager(1, false);
    linearLayoutManager.a(false);
    recyclerView = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView != null) {
      recyclerView.setHasFixedSize(true);
    }

    recyclerView1 = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView1 != null) {
      recyclerView1.setLayoutManager(linearLayoutManager);
    }

    annoncesListener = new a_2() {
      @Override
      public void a(b_2 p0) {
        if (p0 == null) {
          e.a("p0");
          throw null;
        }
      }

      @Override
      public void b(b_2 p0, String p1) {
        LinearLayout ledebut;

        if (p0 == null) {
          e.a("p0");
          throw null;
        }

        // hideViews skips a null view, so a layout without ledebut does not fail here.
        ledebut = (LinearLayout)Mesannonces.this.findCachedView(R.id.ledebut);
        Mesannonces.this.hideViews(new View[] { ledebut });
      }

      @Override
      public void c(b_2 p0, String p1) {
        if (p0 == null) {
          e.a("p0");
          throw null;
        }
      }

      @Override
      public void a(b_2 p0, String p1) {
        if (p0 == null) {
          e.a("p0");
          throw null;
        }
      }

      @Override
      public void a(c_2 p0) {
        if (p0 == null) {
          e.a("p0");
          throw null;
        }
      }
    };
    n q = annoncesRef;
    // Enregistre le listener d'evenements enfants sur la reference
    q.a(new c.c.c.k.u.b_2(q.a, annoncesListener, q.a()));
    c.b.a.c.b_2 parser = new c.b.a.c.b_2<>(Annonce.class);
    c.b.a.c.d_2 snapshots = new c.b.a.c.d_2<>(annoncesRef, parser);
    options = new c.b.a.c.e<>(snapshots, null, null);
    e.a(options, "Builder<Annonces>().setQ\u2026nces::class.java).build()");
    annoncesAdapter = new FirebaseRecyclerAdapter(options) {
      public AdViewHolder a(ViewGroup parent) {
        if (parent == null) {
          e.a("parent");
          throw null;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannoncea, parent, false);
        e.a(itemView, "inflater.inflate(R.layou\u2026mannoncea, parent, false)");
        return new AdViewHolder(itemView);
      }

      public void a(AdViewHolder p0, Annonce p1) {
        if (p0 == null) {
          e.a("p0");
          throw null;
        }

        if (p1 == null) {
          e.a("p2");
          throw null;
        }

        // mail, phone and surnom are set in that order. The first null value stops binding; the
        // row is emptied first, so that field, the later ones and the button's listener stay empty.
        // Any throwable is swallowed, including one from a missing btndiscuter.
        try {
          for (int id : new int[] {R.id.imail, R.id.telephone, R.id.surnom}) {
            ((TextView)p0.a.findViewById(id)).setText("");
          }
          View oldBtn = p0.a.findViewById(R.id.btndiscuter);
          if (oldBtn != null) {
            oldBtn.setOnClickListener(null);
          }
          TextView imail = (TextView)p0.a.findViewById(R.id.imail);
          e.a(imail, "itemView.imail");
          String mail = p1.email;
          if (mail != null) {
            imail.setText(mail);
            TextView telephone = (TextView)p0.a.findViewById(R.id.telephone);
            e.a(telephone, "itemView.telephone");
            String phone = p1.phone;
            if (phone != null) {
              telephone.setText(phone);
              TextView surnom = (TextView)p0.a.findViewById(R.id.surnom);
              e.a(surnom, "itemView.surnom");
              String nickname = p1.nickname;
              if (nickname != null) {
                surnom.setText(nickname);
                Button btn = (Button)p0.a.findViewById(R.id.btndiscuter);

                // Each bind installs a new listener holding this holder and model. It replaces the
                // previous one on a recycled row.
                btn.setOnClickListener(new AdClickListener(p0, p1));
              } else {
                e.a();
                throw null;
              }
            } else {
              e.a();
              throw null;
            }
          } else {
            e.a();
            throw null;
          }
        } catch (Throwable ignored) {
          // Une annonce incomplete n'est pas affichee
        }
      }

      @Override
      public void a(c.b.a.b.d_2 type, b_2 snapshot, int newIndex, int oldIndex) {
        RecyclerView view;
        if (type == null) {
          e.a("type");
          throw null;
        }

        if (snapshot == null) {
          e.a("snapshot");
          throw null;
        }

        // The super call comes first so newIndex refers to the list after the change when
        // scrolling to it.
        super.a(type, snapshot, newIndex, oldIndex);
        view = (RecyclerView)Mesannonces.this.findCachedView(R.id.onlineuserList);
        if (view != null) {
          view.scrollToPosition(newIndex);
        }

      }

      @Override
      public void a(RecyclerView.d0 holder, int position, Object model) {
        // The position is not used; binding depends only on the holder and the model.
        a((AdViewHolder) holder, (Annonce) model);
      }

      @Override
      public void a(c.b.a.b.d_2 type, Object snapshot, int newIndex, int oldIndex) {
        a(type, (b_2) snapshot, newIndex, oldIndex);
      }

      @Override
      public RecyclerView.d0 b(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is inflated from itemannoncea.
        return a(parent);
      }
    };
    recyclerView1 = (RecyclerView)this.findCachedView(R.id.onlineuserList);
    if (recyclerView1 != null) {
      FirebaseRecyclerAdapter<Annonce, AdViewHolder> adapter = annoncesAdapter;
      if (adapter == null) {
        e.b("ad");
        throw null;
      }
      recyclerView1.setAdapter(adapter);
    }

    FirebaseRecyclerAdapter<Annonce, AdViewHolder> ad = annoncesAdapter;
    if (ad == null) {
      e.b("ad");
      throw null;
    }
    ad.startListening();

  }

  /**
   * Caches findViewById results by id and creates the map on first use. A null result counts as a
   * miss and is looked up again. Entries stay valid only while the content view is kept.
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

    // annoncesRef is never reassigned, so only a null listener raises here. That and any other
    // throwable are swallowed.
    try {
      n q = annoncesRef;
      a_2 l = annoncesListener;
      if (l != null) {
        q.a(l);
      } else {
        e.b("al");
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
    if (this.annoncesAdapter != null) {
      this.annoncesAdapter.stopListening();
    }
  }

  public Mesannonces() {
    // This runs at instantiation, before onCreate. getCurrentUser throws when it gets no user, and
    // then the activity cannot be created.
    f annoncesRef = i.c().a("user-annoncesvalides").a(this.getCurrentUser().f());
    e.a(annoncesRef, "getInstance().getReferen\u2026cesvalides\").child(u.uid)");
    this.annoncesRef = annoncesRef;
  }
}
