/*
 * Shows the questions list inside the home screen's frame. onCreateView only sets the title and
 * inflates the layout. onViewCreated then wires the list, the floating button and the data: a
 * PreguntasLoadJob runs in a coroutine on the main dispatcher and fills a MutableLiveData, which
 * SearchQuestionsObserver watches for as long as the view lives. The binding reaches
 * ScrollToggleListener through fab(), and the click listener and the observer receive the fragment
 * itself.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.news.ui.QuestionAdapter;
import app.repository.ManagerRepository;
import app.repository.PreguntasLoadJob;
import app.ui.binding.FrameFabBinding;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.R;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Frequently asked questions under a header row; the floating button opens the search.
 */
public final class QuestionsFragment extends Fragment {
    public static final int INITIAL_POSITION = 0;
    public QuestionAdapter preguntasAdapter;
    public FrameFabBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // getActivity() is null while the fragment is not attached, so the title is set only when
        // it is.
        if (activity != null) {
            Utils.setScreenTitle(activity, R.string.pt_questions);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_questions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView list = view.findViewById(R.id.list);
        // The cast holds only while the layout's root is a FrameLayout; any other root throws
        // ClassCastException here.
        binding = new FrameFabBinding((FrameLayout) view, view.findViewById(R.id.fab), list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created only once the view exists, so preguntasAdapter stays null until
        // onViewCreated runs.
        list.setAdapter(preguntasAdapter = new QuestionAdapter(requireActivity(), true));
        // The listener reads the binding through fab() rather than holding its own copy.
        list.addOnScrollListener(new ScrollToggleListener() {
            @Override
            public FrameFabBinding fab() {
                return binding;
            }
        });
        binding.floatingButton.setOnClickListener(new BuscadorClickListener(this));

        MutableLiveData<List<Object>> questions = new MutableLiveData<>();
        PreguntasLoadJob job = new PreguntasLoadJob(ManagerRepository.getInstance(), questions);
        // The Java-facing launch builder runs job.run on the main dispatcher. The lambda receives
        // the scope and the continuation and passes the continuation on, so job.run can suspend.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed. A
        // value set before observe is still delivered when the owner becomes active.
        questions.observe(getViewLifecycleOwner(), new SearchQuestionsObserver(this));
    }
}
