/*
 * Shows a searchable list of banks for a payment channel and starts card binding when a bank's
 * check icon is tapped. The name, id card, code and channel come from intent extras and are passed
 * with the bank code to the view model's bindCard, and the bindCardResult and baoFuIndex observers
 * each open a web view. Each resume after the first asks for the signing status, whose code leads
 * to success navigation, an error dialog or up to three delayed re-queries. allCards keeps the
 * full loaded list, while visibleCards, shared with the adapter, holds the filtered subset.
 */
package com.gartetro.ykqwxjbcf.pay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selvoto.common.base.BaseMvvmActivity
import com.selvoto.common.bean.CardBean
import com.selvoto.common.event.MainEvent
import com.selvoto.common.utils.UtilsApp
import com.gartetro.ykqwxjbcf.R
import com.gartetro.ykqwxjbcf.databinding.ActivitySelectBankCardBinding
import com.gartetro.ykqwxjbcf.dialog.PayErrorDialog
import com.gartetro.ykqwxjbcf.mine.MineViewModel
import com.gartetro.ykqwxjbcf.webview.WebViewActivity

class SelectABankCardActivity : BaseMvvmActivity<ActivitySelectBankCardBinding, MineViewModel>() {

    private var userName = ""
    private var idCard = ""
    private var authCode = ""
    private var channel = ""
    private var retryCount = 0
    private val maxRetries = 3
    private var firstResume = true

    private val visibleCards = mutableListOf<CardBean>()
    private val allCards = mutableListOf<CardBean>()
    private lateinit var adapter: ListOfBankAdapter

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" rather than an empty string, because toString is
        // called on a nullable String.
        userName = intent.getStringExtra("name").toString()
        idCard = intent.getStringExtra("idCard").toString()
        authCode = intent.getStringExtra("code").toString()
        channel = intent.getStringExtra("channel").toString()

        // The adapter keeps a reference to visibleCards itself, so changing that list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = ListOfBankAdapter(visibleCards) {selectedItem ->
            viewModel.bindCard(idCard, userName, authCode, selectedItem.bankCode, channel)
        }

        mBinding.rcListOfBankCards.layoutManager = LinearLayoutManager(this)
        mBinding.rcListOfBankCards.adapter = adapter


        mBinding.searchForABank.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming means a query of only spaces counts as empty and shows every card
                // again.
                val query = s.toString().trim()
                filterCards(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        viewModel.loadCardList(channel)

    }

    override fun observeViewModel() {

        viewModel.bindCardResult.observe(this) {
            WebViewActivity.start(this, it.url, "银行卡签约")
        }

        // Each new list replaces both copies and shows every card, even if search text is still in
        // the field.
        viewModel.cardList.observe(this) {
            allCards.clear()
            allCards.addAll(it)
            visibleCards.clear()
            visibleCards.addAll(it)
            adapter.notifyDataSetChanged()
        }

        viewModel.baoFuIndex.observe(this) {
            WebViewActivity.startWithHtml(this, it.formStr, "银行卡签约")
        }

        viewModel.userGignStatus.observe(this) {
            when (it?.status) {
                // On success, the main screen is switched to bottom tab 3 through the event bus,
                // and both this screen and PayActivity are closed.
                1 -> {
                    retryCount = 0
                    LiveEventBus.get<Any>("main_event")
                        .post(MainEvent.HandleBottomNavigationClick(3))

                    UtilsApp.closeActivity(SelectABankCardActivity::class.java)

                    UtilsApp.closeActivity(PayActivity:: class.java)
                    Toaster.show("签约成功")
                }
                2 -> {
                    retryCount = 0
                    PayErrorDialog().apply {
                        setTitle("支付失败")
                        setButtonText("重新支付")
                        setOnButtonClickListener {
                            dismiss()
                        }
                        show(supportFragmentManager, "payErrorDialog")
                    }
                }
                3 -> {
                    // Query the signing status again, at most maxRetries times
                    if (retryCount < maxRetries) {
                        // Starting from 0, three status-3 replies in a row raise retryCount to 1,
                        // 2 and 3. A fourth finds 3 not below maxRetries and shows the failure
                        // dialog instead.
                        retryCount += 1
                        // The re-query runs 100 ms later on the main thread through the root view,
                        // and its reply comes back to this same observer.
                        mBinding.root.postDelayed({
                            viewModel.loadUserGignStatus()
                        }, 100)
                    } else {
                        // Resetting here gives the next round of status checks its full number of
                        // retries.
                        retryCount = 0
                        PayErrorDialog().apply {
                            setTitle("签约失败")
                            setButtonText("我知道了")
                            setOnButtonClickListener {
                                dismiss()
                            }
                            show(supportFragmentManager, "payErrorDialog")
                        }
                    }
                }

                // Status 4 only clears the retry count and shows nothing.
                4 -> {
                    retryCount = 0
                }
                else -> {}
            }

        }


    }

    override fun onResume() {
        super.onResume()
        // The status is only checked when returning to this screen, not on the first resume
        if (firstResume) {
            firstResume = false
            return
        }
        // Later resumes, such as coming back from the signing web view, request the status that
        // the userGignStatus observer handles.
        viewModel.loadUserGignStatus()
    }
    override fun getViewModelClass() = MineViewModel::class.java

    /**
     * The adapter reads items by position on every bind, so it always shows whatever visibleCards
     * holds at that moment.
     */
    private class ListOfBankAdapter(
        private val items: List<CardBean>,
        private val onItemClick: (CardBean) -> Unit
    ) : RecyclerView.Adapter<ListOfBankAdapter.BankViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank_cards, parent, false)
            return BankViewHolder(v)
        }

        override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
            holder.bind(items[position])

        }

        override fun getItemCount() = items.size

        inner class BankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.textView4)
            val checkView: ImageView = itemView.findViewById(R.id.selectABankCard)
            val logoView: ImageView = itemView.findViewById(R.id.ivBankCards)
            val arrowView: ImageView = itemView.findViewById(R.id.imageView10)

            fun bind(item: CardBean) {
                titleView.text = item.bankName
                Glide.with(itemView.context).load(item.bankLogo).into(logoView)
                // Only the check icon starts binding. Setting the listener on each bind makes a
                // recycled holder report its current card, not an earlier one.
                checkView.setOnClickListener { onItemClick(item) }

            }
        }
    }


    /**
     * Matching is a case-insensitive substring search on bankName, so the query "ab" keeps a bank
     * named "Abc Bank".
     */
    private fun filterCards(query: String) {
        if (query.isEmpty()) {
            visibleCards.clear()
            visibleCards.addAll(allCards)
        } else {
            val filtered = allCards.filter {
                it.bankName.contains(query, ignoreCase = true)
            }
            visibleCards.clear()
            visibleCards.addAll(filtered)
        }
        // The whole list is redrawn because the filtered result can differ from the old one at any
        // position.
        adapter.notifyDataSetChanged()
    }


}
