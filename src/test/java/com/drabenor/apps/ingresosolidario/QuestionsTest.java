/*
 * Exercises the questions feature under Robolectric. It covers the Questions tab in HomeActivity,
 * the search screen, SearchQueryObserver feeding search results, the tab when the feed refresh
 * fails, and the web screen that opens a question's source page. Before each test the version tag
 * is set to 1A, and three questions are written straight into the preguntas table through Room's
 * open helper. Most checks poll with runUntil, because list loading, database reads and fragment
 * swaps finish after the call that starts them.
 */
package com.drabenor.apps.ingresosolidario;

import static com.drabenor.apps.ingresosolidario.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.blogger.Question;
import app.repository.ManagerRepository;
import app.repository.SearchQueryObserver;
import app.ui.fragment.QuestionsFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.OpenWebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    private static final String PAGE = "https://ingresosolidario.prosperidadsocial.gov.co/#popup33";

    @Before
    public void storeQuestions() {
        // Set before any screen reads the tag.
        Utils.saveStringTag(RuntimeEnvironment.getApplication(), "versionDatabasePreguntas", "1A");
        String[][] rows = {{"¿Quién recibe el ingreso?", "Los hogares inscritos."}, {"¿Cuándo pagan?", "Cada mes."}, {"¿Dónde cobro?", "En el banco."}};
        // Ids start at 1, so the rows get ids 1 to 3 in the order listed.
        for (int i = 0; i < rows.length; i++) {
            storeQuestion(i + 1, rows[i][0], rows[i][1]);
        }
    }

    private static void storeQuestion(int id, String question, String answer) {
        // Raw SQL through the open helper bypasses the DAO, so the rows exist before any screen or
        // observer queries them; masInformacion and portada are left empty.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
            "INSERT INTO preguntas (preguntaId, pregunta, respuesta, masInformacion, portada) VALUES (?,?,?,?,?)",
            new Object[]{id, question, answer, "", ""});
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    private static TextView answerAt(RecyclerView list, int position) {
        // The holder at that position must already be bound, or the lookup returns null and this
        // throws; callers poll for the holder first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_respuesta);
    }

    @Test
    public void questionsTabListsQuestionsAndOpensOneAnswerAtATime() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_questions);
        // Four items for three questions: the adapter holds one extra entry at position 0, so
        // question rows start at position 1.
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof QuestionsFragment
            && ((QuestionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame)).preguntasAdapter.getItemCount() == 4));
        RecyclerView list = home.findViewById(R.id.list);
        // Waits until the last position is bound, so every row can be clicked.
        assertTrue(runUntil(() -> list.findViewHolderForAdapterPosition(3) != null));
        assertTrue(AppTestSupport.visibleTexts(home).containsAll(java.util.List.of("Consultar", "¿Quién recibe el ingreso?", "¿Cuándo pagan?", "¿Dónde cobro?")));

        // Tapping a row shows its answer; tapping another hides the first, so at most one answer
        // is open. The hide is polled for, while the tapped answer is visible as soon as the click
        // returns.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, answerAt(list, 1).getVisibility());
        assertEquals("Los hogares inscritos.", answerAt(list, 1).getText().toString());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(runUntil(() -> answerAt(list, 1).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, answerAt(list, 2).getVisibility());

        // The floating button opens the search screen.
        home.findViewById(R.id.fab).performClick();
        assertEquals(BuscadorPreguntarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The Consultar button in the entry at position 0 opens the web screen with the source
        // page in urlFuente.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_consultar).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("urlFuente"));
    }

    @Test
    public void searchListsMatchesFromFourLettersWithTheTextHighlighted() {
        // A fourth question containing color, used for the markup case below.
        storeQuestion(4, "¿De qué color es la tarjeta?", "Verde.");
        BuscadorPreguntarActivity search = Robolectric.buildActivity(BuscadorPreguntarActivity.class).setup().get();
        assertTrue(runUntil(() -> search.preguntasAdapter != null));
        // layoutReveal is visible right after setup; the ad container is polled until it holds one
        // child.
        assertEquals(View.VISIBLE, search.binding.layoutReveal.getVisibility());
        assertTrue(runUntil(() -> search.binding.adsContainer.getChildCount() == 1));

        // pagan matches only ¿Cuándo pagan?; the row text must be a Spanned whose
        // ForegroundColorSpan covers exactly the matched word, while the plain text stays
        // unchanged.
        search.binding.input.setText("pagan");
        assertTrue(runUntil(() -> search.preguntasAdapter.getItemCount() == 1));
        assertTrue(runUntil(() -> search.binding.list.findViewHolderForAdapterPosition(0) != null));
        TextView question = search.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pregunta);
        assertEquals("¿Cuándo pagan?", question.getText().toString());
        Spanned highlighted = (Spanned) question.getText();
        ForegroundColorSpan span = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class)[0];
        assertEquals("pagan", highlighted.subSequence(highlighted.getSpanStart(span), highlighted.getSpanEnd(span)).toString());

        // A search that also occurs in the highlight's own markup
        search.binding.input.setText("color");
        // Passes only if the shown question equals the stored text exactly, so the highlight must
        // not add or alter characters.
        assertTrue(runUntil(() -> search.preguntasAdapter.getItemCount() == 1 && search.binding.list.findViewHolderForAdapterPosition(0) != null
            && "¿De qué color es la tarjeta?".equals(((TextView) search.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pregunta)).getText().toString())));

        // Three letters is below the four-letter minimum; the adapter must already be empty when
        // setText returns.
        search.binding.input.setText("pag");
        assertEquals(0, search.preguntasAdapter.getItemCount());

        // Four letters with no match: after 500 ms of background time the list is still empty.
        search.binding.input.setText("zzzz");
        runUntil(() -> false, 500);
        assertEquals(0, search.preguntasAdapter.getItemCount());
    }

    @Test
    public void searchFollowsOnlyTheLatestQuery() throws Exception {
        // A CopyOnWriteArrayList lets the test thread read and iterate while posts arrive from
        // other threads.
        List<Object> posted = new CopyOnWriteArrayList<>();
        // Recording inside postValue captures every posted value, including ones LiveData would
        // coalesce before delivering to observers.
        MutableLiveData<Object> results = new MutableLiveData<Object>() {
            @Override
            public void postValue(Object value) {
                posted.add(value);
                super.postValue(value);
            }
        };
        MutableLiveData<String> query = new MutableLiveData<>();
        // observeForever needs no lifecycle owner; setValue must run on the main thread, which
        // under Robolectric is the test thread.
        query.observeForever(new SearchQueryObserver(ManagerRepository.getInstance(), results));
        query.setValue("pagan");
        assertTrue(runUntil(() -> posted.size() == 1));
        query.setValue("cobro");
        assertTrue(runUntil(() -> posted.size() == 2));

        // A new row that the earlier query matches: only the current query reads the table again.
        posted.clear();
        // The insert runs on its own thread and is joined, so the row is committed before polling
        // starts.
        Thread insert = new Thread(() -> ManagerRepository.getInstance().questionDao.insertAll(
            new ArrayList<>(List.of(new Question(null, 4, "¿Cuánto pagan?", "Lo mismo.", "", "")))));
        insert.start();
        insert.join();
        assertTrue(runUntil(() -> !posted.isEmpty()));
        // The extra 500 ms lets any late post for the earlier pagan query arrive. Every recorded
        // list must then hold only the single cobro match, even though the new row matches pagan.
        runUntil(() -> false, 500);
        for (Object list : posted) {
            assertEquals("¿Dónde cobro?", ((Question) ((List<?>) list).get(0)).question);
            assertEquals(1, ((List<?>) list).size());
        }
    }

    @Test
    public void questionsTabKeepsStoredQuestionsWhenTheRefreshFails() {
        // Version tag 0 and a local port with nothing listening make the refresh fail; the tab
        // must still show the three stored questions plus its extra entry.
        Utils.saveStringTag(RuntimeEnvironment.getApplication(), "versionDatabasePreguntas", "0");
        app.security.ApiConstants.questionsFeedUrl = "http://127.0.0.1:1/questions";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_questions);
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof QuestionsFragment
            && ((QuestionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame)).preguntasAdapter.getItemCount() == 4));
    }

    @Test
    public void webScreenLoadsThePageAndRetriesWhenOffline() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebViewActivity.class).putExtra("urlFuente", PAGE);
        OpenWebViewActivity web = Robolectric.buildActivity(OpenWebViewActivity.class, intent).setup().get();
        // setup loads the urlFuente page at once and shows the progress bar until the page
        // finishes.
        assertEquals(PAGE, shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        WebViewClient client = shadowOf(web.binding.webView).getWebViewClient();
        // shouldOverrideUrlLoading returns true and loads the link in the same WebView itself, so
        // the link stays inside this screen.
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, "https://ingresosolidario.prosperidadsocial.gov.co/otra"));
        assertEquals("https://ingresosolidario.prosperidadsocial.gov.co/otra", shadowOf(web.binding.webView).getLastLoadedUrl());

        // A host-lookup error hides the WebView, shows the retry button and toasts
        // message_warning_4.
        client.onReceivedError(web.binding.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", PAGE);
        assertEquals(View.GONE, web.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, web.binding.button.getVisibility());
        assertEquals(web.getString(R.string.message_warning_4), ShadowToast.getTextOfLatestToast());

        // Retry swaps the views back and reloads PAGE, not the link followed last.
        web.binding.button.performClick();
        assertEquals(View.VISIBLE, web.binding.webView.getVisibility());
        assertEquals(View.GONE, web.binding.button.getVisibility());
        assertEquals(PAGE, shadowOf(web.binding.webView).getLastLoadedUrl());

        // onPageFinished sets pageLoaded and hides the progress bar.
        client.onPageFinished(web.binding.webView, PAGE);
        assertTrue(web.pageLoaded);
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }
}
