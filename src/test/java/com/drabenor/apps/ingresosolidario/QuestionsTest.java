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

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.QuestionsFragment;
import app.util.Utils;

import com.drabenor.apps.ingresosolidario.databases.AppDatabase;
import com.drabenor.apps.ingresosolidario.view.ui.BuscadorPreguntarActivity;
import com.drabenor.apps.ingresosolidario.view.ui.HomeActivity;
import com.drabenor.apps.ingresosolidario.view.ui.OpenWebViewActivity;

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
        Utils.saveStringTag(RuntimeEnvironment.getApplication(), "versionDatabasePreguntas", "1A");
        String[][] rows = {{"¿Quién recibe el ingreso?", "Los hogares inscritos."}, {"¿Cuándo pagan?", "Cada mes."}, {"¿Dónde cobro?", "En el banco."}};
        for (int i = 0; i < rows.length; i++) {
            AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO preguntas (preguntaId, pregunta, respuesta, masInformacion, portada) VALUES (?,?,?,?,?)",
                new Object[]{i + 1, rows[i][0], rows[i][1], "", ""});
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.reset();
    }

    private static TextView answerAt(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_respuesta);
    }

    @Test
    public void questionsTabListsQuestionsAndOpensOneAnswerAtATime() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.binding.bottomNavigation.setSelectedItemId(R.id.nav_questions);
        assertTrue(runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof QuestionsFragment
            && ((QuestionsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame)).preguntasAdapter.getItemCount() == 4));
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(runUntil(() -> list.findViewHolderForAdapterPosition(3) != null));
        assertTrue(AppTestSupport.visibleTexts(home).containsAll(java.util.List.of("Consultar", "¿Quién recibe el ingreso?", "¿Cuándo pagan?", "¿Dónde cobro?")));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, answerAt(list, 1).getVisibility());
        assertEquals("Los hogares inscritos.", answerAt(list, 1).getText().toString());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(runUntil(() -> answerAt(list, 1).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, answerAt(list, 2).getVisibility());

        home.findViewById(R.id.fab).performClick();
        assertEquals(BuscadorPreguntarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_consultar).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("urlFuente"));
    }

    @Test
    public void searchListsMatchesFromFourLettersWithTheTextHighlighted() {
        BuscadorPreguntarActivity search = Robolectric.buildActivity(BuscadorPreguntarActivity.class).setup().get();
        assertTrue(runUntil(() -> search.preguntasAdapter != null));
        assertEquals(View.VISIBLE, search.binding.layoutReveal.getVisibility());
        assertTrue(runUntil(() -> search.binding.adsContainer.getChildCount() == 1));

        search.binding.input.setText("pagan");
        assertTrue(runUntil(() -> search.preguntasAdapter.getItemCount() == 1));
        assertTrue(runUntil(() -> search.binding.list.findViewHolderForAdapterPosition(0) != null));
        TextView question = search.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_pregunta);
        assertEquals("¿Cuándo pagan?", question.getText().toString());
        Spanned highlighted = (Spanned) question.getText();
        ForegroundColorSpan span = highlighted.getSpans(0, highlighted.length(), ForegroundColorSpan.class)[0];
        assertEquals("pagan", highlighted.subSequence(highlighted.getSpanStart(span), highlighted.getSpanEnd(span)).toString());

        search.binding.input.setText("pag");
        assertEquals(0, search.preguntasAdapter.getItemCount());

        search.binding.input.setText("zzzz");
        runUntil(() -> false, 500);
        assertEquals(0, search.preguntasAdapter.getItemCount());
    }

    @Test
    public void webScreenLoadsThePageAndRetriesWhenOffline() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenWebViewActivity.class).putExtra("urlFuente", PAGE);
        OpenWebViewActivity web = Robolectric.buildActivity(OpenWebViewActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf(web.binding.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        WebViewClient client = shadowOf(web.binding.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.binding.webView, "https://ingresosolidario.prosperidadsocial.gov.co/otra"));
        assertEquals("https://ingresosolidario.prosperidadsocial.gov.co/otra", shadowOf(web.binding.webView).getLastLoadedUrl());

        client.onReceivedError(web.binding.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", PAGE);
        assertEquals(View.GONE, web.binding.webView.getVisibility());
        assertEquals(View.VISIBLE, web.binding.button.getVisibility());
        assertEquals(web.getString(R.string.message_warning_4), ShadowToast.getTextOfLatestToast());

        web.binding.button.performClick();
        assertEquals(View.VISIBLE, web.binding.webView.getVisibility());
        assertEquals(View.GONE, web.binding.button.getVisibility());
        assertEquals(PAGE, shadowOf(web.binding.webView).getLastLoadedUrl());

        client.onPageFinished(web.binding.webView, PAGE);
        assertTrue(web.pageLoaded);
        assertEquals(View.GONE, web.progressBar.getVisibility());
    }
}
