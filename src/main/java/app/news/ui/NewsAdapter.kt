/*
 * Shows a mixed list of news articles and banner ads in a RecyclerView, where the row type comes
 * from the position alone. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it only when the object at that index has the
 * matching class, so AdView objects belong at indices 0, 5, 10 and so on.
 */
package app.news.ui

import android.app.Activity
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.blogger.News
import coil.load
import com.google.android.gms.ads.AdView
import com.drabenor.apps.ingresosolidario.R

class NewsAdapter internal constructor(@JvmField val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_ADD = 1
    private val TYPE_NEWS = 0
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * The adapter doesn't watch this list, so changes made from outside appear only after the
     * caller notifies the adapter.
     */
    @JvmField
    var items: MutableList<Any> = ArrayList()


    inner class NewsViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val author: TextView = itemView.findViewById(R.id.tv_by)
        val date: TextView = itemView.findViewById(R.id.tv_date)
        val image: ImageView = itemView.findViewById(R.id.img)
    }

    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: RelativeLayout

        init {
            adContainer = itemView.findViewById(R.id.ad_card_view)
        }
    }

    // Every fifth slot, starting with the first, holds a banner ad.
    override fun getItemViewType(position: Int):Int {
         // For example, index 5 gives 5 % 5 = 0, an ad row, and index 6 gives a news row.
         return if (position % 5 === 0) {
              TYPE_ADD
          } else {
              TYPE_NEWS
          }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both the type and the item lookup use the holder's current adapter position rather than
        // the passed one, and a news slot holding anything but News is left unbound.
        if (getItemViewType(holder.adapterPosition) === TYPE_NEWS) {
            val newsHolder = holder as NewsViewHolder
            if (items[holder.adapterPosition] is News) {
                val news = items[holder.adapterPosition] as News
                newsHolder.title.text = news.title
                newsHolder.author.text = "By " + news.source
                newsHolder.date.text = "Publicado " + DateUtils.getRelativeTimeSpanString(news.publicationDate)
                val coverImage = news.smallCoverImage
                // A null or blank cover shows the app icon directly. Otherwise Coil fades the
                // image in over 100 ms at a requested 500x190 size, showing the icon while it
                // loads and on error.
                if (coverImage.isNullOrBlank()) {
                    newsHolder.image.setImageResource(R.drawable.ic_app)
                } else {
                    newsHolder.image.load(coverImage) {
                        crossfade(100)
                        placeholder(R.drawable.ic_app)
                        error(R.drawable.ic_app)
                        size(500, 190)
                    }
                }
                // The listener is set on every bind, so a recycled row opens the article it now
                // shows.
                newsHolder.itemView.setOnClickListener(NewsItemClickListener(this, news))
                
            }
        } else {
            val adViewHolder = holder as AdViewHolder
            val adanuncio = items[holder.adapterPosition]
            if (adanuncio is AdView) {
                // An AdView can have only one parent, so the container is emptied and the ad is
                // detached from any earlier row before it is added here.
                if (adViewHolder.adContainer.childCount > 0) {
                    adViewHolder.adContainer.removeAllViews()
                }
                if (adanuncio.parent != null) {
                    (adanuncio.parent as ViewGroup).removeView(adanuncio)
                }
                adViewHolder.adContainer.addView(adanuncio)
                val params = adanuncio.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                adanuncio.layoutParams = params
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_NEWS) {
            val shView = inflater.inflate(R.layout.item_news, parent, false)
            NewsViewHolder(shView)
        } else {
            val adView = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_container, parent, false)
            AdViewHolder(adView)
        }
    }

}
