package com.android.steadywork.ui.adapter.me

import android.net.Uri
import android.util.LruCache
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.databinding.AdapterMessageCopyLinkBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageCopyLinkAdapter(private val owner: LifecycleOwner)
    : BaseQuickAdapter<String, BaseDataBindingHolder<AdapterMessageCopyLinkBinding>>(R.layout.adapter_message_copy_link) {

    /**
     * One repository per adapter, so every row of this adapter shares the same title cache.
     */
    val linkTitleRepository= LinkTitleRepository()

    override fun convert(holder: BaseDataBindingHolder<AdapterMessageCopyLinkBinding>, item: String) {
        holder.dataBinding?.apply {
            tvLink.text=item
            // Clearing first keeps a recycled row from showing the previous link's title while the
            // new one loads.
            tvTitle.text=""
            // The tag records which link this view is currently bound to, so the coroutine can
            // tell whether the row was rebound before its title arrived.
            tvTitle.tag=item
            owner.lifecycleScope.launch {
                val title=linkTitleRepository.getTitle(item)
                // If the holder now shows another link, this result is dropped and does not
                // overwrite the newer row.
                if (tvTitle.tag != item) return@launch
                tvTitle.text=title.ifEmpty { context.getString(R.string.invalid_url) }
            }
        }
    }

    class LinkTitleRepository {

        private val cache = LruCache<String, String>(200)

        suspend fun getTitle(rawUrl: String): String = withContext(Dispatchers.IO) {
            val url = fixUrl(rawUrl)
            // Cached empty strings return here too, so a link that failed is not fetched again
            // while it stays in the cache.
            cache[url]?.let { return@withContext it }

            val title = try {
                val title=fetchWebTitle(url)
                title
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }.let {
                // Null from an exception and whitespace-only titles both become "", and that value
                // is cached.
                if (it.isNullOrBlank()) "" else it
            }

            cache.put(url, title)
            return@withContext title
        }

        // 自动补全 https
        private fun fixUrl(url: String): String {
            return if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "https://$url"
            } else {
                url
            }
        }

        // 取链接的域名，取不到时返回原链接
        private fun getFallbackTitle(url: String): String {
            return try {
                val host = Uri.parse(url).host
                host ?: url
            } catch (e: Exception) {
                e.printStackTrace()
                url
            }
        }

        /**
         * Jsoup waits up to 5000 ms on the request. Any exception is printed and turned into "".
         */
        private fun fetchWebTitle(url: String): String? {
            return try {
                val doc = org.jsoup.Jsoup.connect(url)
                    .userAgent("Mozilla/5.0 (Android)")
                    .timeout(5000)
                    .get()
                val title = doc.title()
                title
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
