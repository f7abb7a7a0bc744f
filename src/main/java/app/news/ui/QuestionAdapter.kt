/*
 * Feeds a RecyclerView with questions, plus an optional header row at position 0 that takes the
 * slot of items[0] and only gets a click listener. For question rows, onBindViewHolder wraps each
 * match of searchText in blue font tags in three passes: as typed, lower-cased, then with each
 * word capitalized. Between passes it swaps the tags for control-character markers, then renders
 * the result as HTML. Binding also collapses the answer view and attaches a QuestionClickListener.
 * items and searchText are public fields that callers set before a refresh.
 */
package app.news.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.blogger.Question
import com.drabenor.apps.ingresosolidario.R
import app.util.fromHtml
import java.util.Locale

class QuestionAdapter(@JvmField val activity: Activity, private val showHeader: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    @JvmField
    var items: MutableList<Any> = mutableListOf()
    @JvmField
    var lastIndex: Int = -99
    @JvmField
    var searchText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == 2){
            val view = inflater.inflate(R.layout.item_header_consultar_ingreso, parent, false)
            viewHolder = HeaderViewHolder(view)
        }else{
            val view = inflater.inflate(R.layout.item_pregunta, parent, false)
            viewHolder = QuestionViewHolder(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is looked up from adapterPosition instead of the position argument, and the
        // same index reads items, so both always agree.
        val type = getItemViewType(holder.adapterPosition)
        if (type == 2) {
            val header = holder as HeaderViewHolder
            // If the element at index 0 is not a Question, the header gets no click listener.
            if (items[holder.adapterPosition] is Question) {
                header.actionButton.setOnClickListener(OpenWebViewClickListener(this))
            }
        } else{
            val viewHolder = holder as QuestionViewHolder
            if (items[holder.adapterPosition] is Question) {
                val question = items[holder.adapterPosition] as Question
                var questionTagged = question.question
                var search = searchText
                // Highlight the search text as typed, in lower case and with capitalized words.
                if (questionTagged.isNotEmpty() && search.isNotEmpty()) {
                    // ignoreCase is false, so this pass tags only exact-case matches.
                    questionTagged = questionTagged.replace(search, "<font color='" + "#3490dc" + "'>" + search + "</font>", false)
                    questionTagged = hideTags(questionTagged)
                    search = search.toLowerCase(Locale.getDefault())
                    questionTagged = questionTagged.replace(search, "<font color='" + "#3490dc" + "'>" + search + "</font>", false)
                    questionTagged = hideTags(questionTagged)

                    search = search.trim()
                    search = search.toLowerCase(Locale.getDefault())
                    val stringBuilder = StringBuilder()

                    // Example: a search of "ingreso solidario" becomes "Ingreso Solidario".
                    // One-letter words are dropped, so "a casa" becomes "Casa".
                    search.split(" ").forEach {
                        if (it.length > 1) {
                            stringBuilder.append(it.substring(0, 1).toUpperCase(Locale.getDefault()) + it.substring(1) + " ")
                        }
                    }
                    search = stringBuilder.toString()
                    // The trailing space goes, so a word at the end or before punctuation matches too.
                    search = search.trim()
                    // Earlier tags stand as markers, else a later pass could match text inside markup
                    // because replacements run on the already-tagged string.
                    questionTagged = questionTagged.replace(search, "<font color='" + "#3490dc" + "'>" + search + "</font>", false)
                    // Markers left by the first two passes turn back into font tags here,
                    // alongside the tags the third pass just added.
                    questionTagged = questionTagged.replace(TAG_START, "<font color='" + "#3490dc" + "'>").replace(TAG_END, "</font>")
                }

                // The result carries font tags, so it is passed through fromHtml before it is shown.
                val text = fromHtml(questionTagged)
                viewHolder.questionText.text = text

                // Recycled holders may still show an expanded answer, so each bind resets it to
                // GONE.
                if (viewHolder.answerText.visibility == View.VISIBLE) {
                    viewHolder.answerText.visibility = View.GONE
                }
                viewHolder.itemView.setOnClickListener(QuestionClickListener(this, viewHolder, question))
            }
        }
    }

    /** Swaps the highlight tags for markers that no search text contains. */
    private fun hideTags(tagged: String): String =
        tagged.replace("<font color='" + "#3490dc" + "'>", TAG_START).replace("</font>", TAG_END)

    /**
     * With showHeader false, every row is a question row, index 0 included.
     */
    override fun getItemViewType(position: Int): Int {
        if (showHeader && position == 0) {
            return 2
        }
        return 0
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class QuestionViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val questionText: TextView = itemView.findViewById(R.id.tv_pregunta)
        @JvmField
        val answerText: TextView = itemView.findViewById(R.id.tv_respuesta)

    }

    inner class HeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val actionButton: TextView = itemView.findViewById(R.id.btn_consultar)
    }

    companion object {
        /**
         * Both markers become font tags again before fromHtml, so neither reaches the screen.
         */
        private const val TAG_START = "\u0001"
        private const val TAG_END = "\u0002"
    }
}
