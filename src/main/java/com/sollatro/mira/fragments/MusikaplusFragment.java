/*
 * Builds a screen for posting an annonce to Firebase Realtime Database and shows a live list of
 * the current user's pending annonces. onStart fills a sorted country spinner whose selections go
 * to selectCountry, which stores the index and shows the dial code. It wires the send button to
 * submitAnnonce, which writes one annonce under two paths in a single update, and attaches both a
 * FirebaseRecyclerAdapter and a child listener to user-annoncesnonvalides/<uid>, which onStop
 * detaches again. All views are looked up through findCachedView, whose map init clears when the
 * view is destroyed.
 */
package com.sollatro.mira.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.AdContactViewHolder;
import app.ads.messages.model.Annonce;
import app.country.Countries;
import app.country.ViewIds;
import app.country.models.Country;
import app.feed.FeedFragment;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.sollatro.mira.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Lets the user post an annonce and lists the user's annonces awaiting validation.
 */
public final class MusikaplusFragment extends FeedFragment {

    /**
     * Created anew on each onStart and stopped in onStop; the null check there covers a stop that
     * comes before any start has assigned it.
     */
    public FirebaseRecyclerAdapter<Annonce, AdContactViewHolder> annonceAdapter;
    /**
     * Holds the exact instance added in onStart, because removeEventListener in onStop has to be
     * given that same object.
     */
    public ChildEventListener listener;

    /**
     * Index into the sorted countryNames, not into Countries.getWorld(), so every lookup by it
     * must match on the name.
     */
    public int selectedIndex;
    /**
     * Passed as is to the spinner's ArrayAdapter, so spinner positions are indices into this list
     * and clearing it in onStart changes what the adapter reads.
     */
    public final ArrayList<String> countryNames = new ArrayList<>();
    @Override
    public void onStart() {
        super.onStart();

        LinearLayout zonedesaisi = (LinearLayout) findCachedView(ViewIds.zonedesaisi);
        setMargins(zonedesaisi,
                10, 10, 10, 10);
        // A null country name throws here and stops the rest of the setup. The list is refilled on
        // each start.
        this.countryNames.clear();
        for (Country countryModel : Countries.getWorld()) {
            String name = countryModel.name;
            if (name == null) {
                throw new NullPointerException();
            }

            this.countryNames.add(name);
        }

        // After sorting, positions no longer line up with Countries.getWorld(), which is why
        // selectCountry and submitAnnonce search by name.
        if (this.countryNames.size() > 1) {
            Collections.sort(this.countryNames);
        }
        // defaultCountry ends as the last position whose name equals the compared literal, or
        // stays 0 when no name matches; for sorted names [Chad, Peru] with no match it is 0, which
        // is Chad.
        int defaultCountry = 0;
        int i = 0;
        Iterator<String> iterator = this.countryNames.iterator();

        while (iterator.hasNext()) {
            String countryname = iterator.next();
            if (TextUtils.equals(countryname, "")) {
                defaultCountry = i;
            }

            ++i;
        }

        Spinner lespays = (Spinner) findCachedView(ViewIds.lespays);
        if (lespays != null) {
            ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, this.countryNames);
            countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            lespays.setAdapter(countryAdapter);
        }

        // Each selection goes through selectCountry, and onNothingSelected falls back to position
        // 0, the first name in sorted order.
        Spinner lespays1 = (Spinner) findCachedView(ViewIds.lespays);
        if (lespays1 != null) {
            lespays1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        MusikaplusFragment.selectCountry(MusikaplusFragment.this, position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        MusikaplusFragment.selectCountry(MusikaplusFragment.this, 0);
                    }
                });
        }

        Spinner lespays2 = (Spinner) findCachedView(ViewIds.lespays);
        if (lespays2 != null) {
            // The default position is applied after the listener is set, so the selection it
            // causes can still reach selectCountry and show that country's dial code.
            setSpinnerSelection(lespays2, defaultCountry);
        }

        ((Spinner) this.findCachedView(ViewIds.lespays)).requestFocus();
        Button btnSend = (Button) findCachedView(ViewIds.btnSend);
        if (btnSend != null) {
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // submitAnnonce must read the field before it is cleared; clearing first would
                    // make it see empty text and show the required-field error instead of writing.
                    MusikaplusFragment.submitAnnonce(MusikaplusFragment.this);
                    EditText edtSentText = (EditText) MusikaplusFragment.this.findCachedView(ViewIds.edtSentText);
                    if (edtSentText != null) {
                        edtSentText.setText("");
                    }

                }
            });
        }

        // With reverse layout off, position 0 of the adapter is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setReverseLayout(false);
        RecyclerView rcvListMessage = (RecyclerView) findCachedView(ViewIds.rcvListMessage);
        if (rcvListMessage != null) {
            rcvListMessage.setHasFixedSize(true);
        }

        RecyclerView rcvListMessage1 = (RecyclerView) findCachedView(ViewIds.rcvListMessage);
        if (rcvListMessage1 != null) {
            rcvListMessage1.setLayoutManager(layoutManager);
        }

        // The instance is kept in listener so onStop can remove this exact registration later.
        AnnonceEventListener eventListener = new AnnonceEventListener();
        Query userAnnoncesQuery = getUserAnnoncesRef();
        userAnnoncesQuery.addChildEventListener(eventListener);
        listener = eventListener;

        // Same path as the child listener above; FirebaseArray keeps the children of that node in
        // order and ClassSnapshotParser turns each one into an Annonce.
        DatabaseReference annoncesRef = getUserAnnoncesRef();
        ClassSnapshotParser<Annonce> parser = new ClassSnapshotParser<>(Annonce.class);
        FirebaseArray<Annonce> snapshots = new FirebaseArray<>(annoncesRef, parser);
        FirebaseRecyclerOptions<Annonce> options = new FirebaseRecyclerOptions<>(snapshots, null, null);
        annonceAdapter = new FirebaseRecyclerAdapter<Annonce, AdContactViewHolder>(options) {

            public void bindAnnonce(AdContactViewHolder viewHolder, Annonce model) {

                viewHolder.bind(model, true);
            }

            @Override
            public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {

                // The base call updates the adapter first, so the scroll targets an item that
                // already exists at newIndex.
                super.onChildChanged(type, snapshot, newIndex,
                        oldIndex);
                RecyclerView rcvListMessage = (RecyclerView) MusikaplusFragment.this.findCachedView(ViewIds.rcvListMessage);
                if (rcvListMessage != null) {
                    rcvListMessage.scrollToPosition(newIndex);
                }

            }

            @Override
            public AdContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

                return inflateHolder(viewGroup);
            }

            @Override
            public void onBindViewHolder(AdContactViewHolder holder, int position, Annonce model) {

                bindAnnonce(holder, model);
            }

            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            public AdContactViewHolder inflateHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannonce, parent, false);

                return new AdContactViewHolder(itemView);
            }
        };

        RecyclerView rcvListMessage2 = (RecyclerView) findCachedView(ViewIds.rcvListMessage);
        if (rcvListMessage2 != null) {
            rcvListMessage2.setAdapter(annonceAdapter);
        }

        EditText edtSentText = (EditText) findCachedView(ViewIds.edtSentText);
        if (edtSentText != null) {
            edtSentText.requestFocus();
        }

        // Listening starts only after the adapter is set on the list, so the first snapshots land
        // in a list that is already showing.
        annonceAdapter.startListening();

        EditText edtSentText2 = (EditText) findCachedView(ViewIds.edtSentText);
        if (edtSentText2 != null) {
            edtSentText2.requestFocus();
        }

        EditText edtSentText3 = (EditText) findCachedView(ViewIds.edtSentText);
        // Runs after the focus requests, so the field keeps focus while the keyboard stays hidden.
        hideKeyboard(this, edtSentText3);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (annonceAdapter != null) {
            // Detaches the FirebaseArray from the database so no updates reach the adapter while
            // the fragment is stopped.
            annonceAdapter.stopListening();
        }
        try {
            // A fresh reference to the same path is enough, since removal matches the listener
            // instance on that location.
            Query userAnnoncesQuery = getUserAnnoncesRef();
            ChildEventListener childListener = this.listener;
            if (childListener != null) {
                userAnnoncesQuery.removeEventListener(childListener);
            }
        } catch (Throwable ignored) {
            // Removing the listener is best effort.
        }

    }

    /**
     * Writes one annonce when the text field is non-empty; empty text only sets an error on the
     * field, and nothing reaches the database.
     */
    public static final void submitAnnonce(MusikaplusFragment fragment) {
        Map<String, Object> childUpdates = new HashMap<>();

        EditText edtSentText = (EditText) fragment.findCachedView(ViewIds.edtSentText);
        String txtSent = String.valueOf(edtSentText != null ? edtSentText.getText() : null);

        if (!TextUtils.isEmpty(txtSent)) {
            // Maps the selected name from the sorted list back to its Country entry; the first
            // entry with an equal name wins.
            for (Country country : Countries.getWorld()) {

                if (TextUtils.equals(country.name, fragment.countryNames.get(fragment.selectedIndex))) {
                    String countryCode = country.code;
                    // A country without a code is stored with "US".
                    if (countryCode == null) {
                        countryCode = "US";
                    }

                    // push() creates a new unique child key on the client, and the same keyId is
                    // used for both paths so the global and per-user copies share one id.
                    DatabaseReference key = fragment.getDatabaseReference().child("annoncesnonvalides").push();
                    String keyId = key.getKey();

                    String user = fragment.getUserName(fragment.getCurrentUser().getEmail());
                    String timestamp = fragment.getTimestamp();
                    String uid = fragment.getCurrentUser().getUid();
                    EditText phonenumb = (EditText) fragment.findCachedView(ViewIds.phonenumber);
                    String phone = phonenumb.getText().toString();
                    Annonce annonce = new Annonce(user, txtSent, timestamp, uid, keyId, false, countryCode, phone, null, 256);
                    childUpdates.put("/annoncesnonvalides/" + keyId, annonce);
                    // The per-user path matches getUserAnnoncesRef, so the new annonce shows up in
                    // this fragment's own list and listener.
                    childUpdates.put("/user-annoncesnonvalides/" + fragment.getCurrentUser().getUid() + '/' + keyId, annonce);
                    // A single updateChildren call writes both paths together, so either both
                    // copies are stored or neither is.
                    fragment.getDatabaseReference().updateChildren(childUpdates);
                    String toast = fragment.getString(R.string.vaalidsous);
                    fragment.showToast(fragment, toast);

                    return;
                }
            }

            // Reached only when no country name equals the selected name.
            throw new NoSuchElementException("Array contains no element matching the predicate.");

        } else {
            EditText edtSentText2 = (EditText) fragment.findCachedView(ViewIds.edtSentText);
            if (edtSentText2 != null) {
                edtSentText2.setError(fragment.getString(R.string.requissre));
                return ;
            } else {
                return ;
            }
        }


    }

    // Stores the selected country and shows its dial code.
    public static final void selectCountry(MusikaplusFragment fragment, int index) {

        // The index is stored before the search, so it stays set even when no name matches and the
        // method throws.
        fragment.selectedIndex = index;

        for (Country country : Countries.getWorld()) {

            // The lookup uses the stored field rather than the parameter; both hold the same value
            // here.
            if (TextUtils.equals(country.name, fragment.countryNames.get(fragment.selectedIndex))) {
                TextView dialcode = (TextView) fragment.findCachedView(ViewIds.dialcode);
                if (dialcode != null) {
                    dialcode.setText(country.dialCode);
                }

                return;
            }
        }

        throw new NoSuchElementException("Array contains no element matching the predicate.");

    }

    public final DatabaseReference getUserAnnoncesRef() {
        // Calls getUid on the result of getCurrentUser(), so it depends on a current user being
        // present; the result is user-annoncesnonvalides/<uid>.
        return FirebaseDatabase.getInstance().getReference("user-annoncesnonvalides").child(this.getCurrentUser().getUid());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_musikaplus, container, false);
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared right after super.onDestroyView() so cached views from an old layout are not
        // reused.
        super.onDestroyView();

        // Clears the view cache so the next findCachedView call searches the new layout instead of
        // returning views from the old one.
        init();
    }



    /**
     * Maps a view id to the View found for it; it is created lazily by findCachedView and emptied
     * by init.
     */
    public HashMap viewCache;

    // Clears the cached views.
    @Override
    public void init() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result from findViewById is stored too, but since a null entry reads as a miss,
        // that id is searched again on the next call.
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View root = this.getView();
            // Before the view exists or after it is gone, this returns null without caching
            // anything.
            if (root == null) {
                return null;
            }

            cachedView = root.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
