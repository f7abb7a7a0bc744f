package app.ui.fragment;

import android.animation.Animator;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.repository.ManagerRepository;
import app.repository.GetPreguntasCoroutine;
import app.news.ui.QuestionAdapter;

import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Once the circular reveal ends, it builds the question list, starts the search, wires the text
 * watcher and loads the banner ad, so none of these run while the reveal is still animating.
 */
public final class SearchRevealAnimatorListener implements Animator.AnimatorListener {
    public final BuscadorPreguntarActivity activity;

    public SearchRevealAnimatorListener(BuscadorPreguntarActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an animation ends. Note that if a startDelay is set on the Animator, this
     * callback will not be called until that time elapses.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        BuscadorPreguntarActivity activity = this.activity;
        activity.binding.list.setHasFixedSize(true);
        activity.binding.list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter is stored on the activity because SearchTextWatcher clears it directly; the
        // watcher is attached below, after this assignment, so it never sees a null adapter.
        QuestionAdapter preguntasAdapter = activity.preguntasAdapter = new QuestionAdapter(activity, false);
        activity.binding.list.setAdapter(preguntasAdapter);

        // Lazily create the shared repository instance
        ManagerRepository.Companion companion = ManagerRepository.Companion;
        // Double-checked creation: the second read inside the lock stops two threads from each
        // creating a repository.
        ManagerRepository repo = ManagerRepository.managerInstance;
        if (repo == null) {
            synchronized (companion) {
                repo = ManagerRepository.managerInstance;
                if (repo == null) {
                    repo = new ManagerRepository();
                    ManagerRepository.managerInstance = repo;
                }
            }
        }

        // Start the search job, which publishes its results to the new LiveData
        // A fresh LiveData per reveal; the job posts its results here, and they are observed
        // against the activity's lifecycle.
        MutableLiveData<List<Object>> results = new MutableLiveData<>();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetPreguntasCoroutine(activity.query, repo, results, null));
        results.observe(activity, new SearchResultObserver(activity));

        // The watcher is added only after the adapter exists, since short input dereferences
        // preguntasAdapter.
        activity.binding.input.addTextChangedListener(new SearchTextWatcher(activity));

        activity.binding.adsContainer.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called when an animation is cancelled. If the animation is cancelled, this will be
     * called, but not onAnimationEnd. Whether the
     * animation is reversible depends on how the animation behaves when it receives
     * a cancel() call.
     *
     * @param animation The animation which was canceled.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    /**
     * Called when an animation repeats in its played or running state. This repetition
     * happens only when an animation's repeat count is either greater than 1 or
     * INFINITE. An animation running an infinite number of
     * times will never achieve an end state because it repeats until manually canceled.
     * @param animation A reference to the animation which is repeating.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }


    /**
     * Called when an animation starts playing. If the animation has a start delay higher than 0,
     * this callback is called before the delay elapses.
     *
     * @param animation The animation which started playing.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

}
