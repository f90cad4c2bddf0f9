/*
 * Shows a form for a shipping address and, depending on the integer "type" extra, adds a new
 * address, edits or deletes an existing one, shows one read-only, or submits it with an order.
 * initContent reads the extras, configures the views for that type, registers observers on
 * IntegralModel and loads the two-level city list from the city.js asset into option1items and
 * option2items, which showCityPicker later displays. fillForm copies a loaded address into the
 * views and keeps it in addressInfo, the baseline that hasChanges compares against. The country
 * and province fields carry the picker's or the loaded values into the model calls made by
 * saveAddress and onRightClick.
 */
package com.lanterix.club.mvvm.ui.integral.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import popup.DefaultPopupAnimator

import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.lanterix.club.R
import com.lanterix.club.databinding.AddressRedactActivityBinding
import com.lanterix.club.mvvm.base.BaseActivity
import com.lanterix.club.mvvm.base.EventBusUtils
import com.lanterix.club.mvvm.base.EventMessage
import com.lanterix.club.mvvm.base.ViewModelFactory
import com.lanterix.club.mvvm.dialog.ExtendPop
import com.lanterix.club.mvvm.dialog.PopupActionListener
import com.lanterix.club.mvvm.entity.AddressInfoEntity
import com.lanterix.club.mvvm.entity.CityEntity
import com.lanterix.club.mvvm.entity.SitePrizeType
import com.lanterix.club.mvvm.ui.integral.IntegralModel
import com.lanterix.club.utils.AddressTextWatcher
import com.lanterix.club.utils.DecimalInputTextWatcher
import com.lanterix.club.utils.JsonUtil
import com.lanterix.club.utils.SpUtils
import com.lanterix.club.utils.ToastUtil
import com.lanterix.club.utils.VooUtils

import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class AddressRedactActivity : BaseActivity() {
    private var secondLevelCityNames: MutableList<String?>? = null
    private var integralModel: IntegralModel? = null
    private var pvOptions: OptionsPickerView<String>? = null
    /**
     * Screen mode from the "type" extra, 0 when the extra is absent: 1 edits an existing address,
     * 5 shows one with its inputs disabled, 6 submits an order from the right title, and any other
     * value adds a new address.
     */
    private var type: Int = 0

    override fun createContentView(): View? {
        return binding.root
    }

    private lateinit var addressId: String
    private var addressInfo: AddressInfoEntity? = null
    private lateinit var entityId: String
    /**
     * First picker column of first-level city names, index-aligned with option2items, whose entry
     * at the same index lists that node's second-level names.
     */
    private var option1items: MutableList<String?> = mutableListOf()
    private var option2items: MutableList<MutableList<String?>> = mutableListOf()

    /**
     * Filled from a loaded address or from the picker (first-level name into country, second-level
     * name into province); both are sent unchanged to updateAddress, addAddress and submitOrder
     * and stay empty strings until one of those sources sets them.
     */
    var country: String = ""
    var province: String = ""
    private val binding by lazy { AddressRedactActivityBinding.inflate(layoutInflater) }

    override fun initContent(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", type)
        entityId = intent.getStringExtra("id").toString()
        addressId = intent.getStringExtra("address_id").toString()
        binding.topbar.setOnLeftAndRightClickListener(this)
        // Each branch sets the title, the right-title action and which controls show; type 5 also
        // disables the inputs and the state row so the address can only be viewed.
        when (type) {
            1 -> {
                binding.topbar.setTitle(getString(R.string.club_exchange_address))
                binding.topbar.setRightTitle(getString(R.string.club_cancellation_form))
                binding.topbar.setRightTitleColor(R.color.gray_a9aaaf)
                binding.switchLayout.visibility = View.VISIBLE
                binding.saveBut.visibility = View.VISIBLE
            }

            5 -> {
                binding.topbar.setTitle(getString(R.string.confirm_shipping_address))
                binding.topbar.setRightTitle("")
                binding.switchLayout.visibility = View.GONE
                binding.saveBut.visibility = View.GONE
                binding.label.visibility = View.GONE
                binding.addressToMap.visibility = View.GONE
                binding.name.isEnabled = false
                binding.telephone.isEnabled = false
                binding.country.isEnabled = false
                binding.cityEt.isEnabled = false
                binding.address.isEnabled = false
                binding.stateCl.isEnabled = false
            }

           6 -> {
                binding.topbar.setTitle(getString(R.string.club_exchange_address))
                binding.topbar.setRightTitle(getString(R.string.club_exchange_now))
                binding.topbar.setRightTitleColor(R.color.blue_1f73f3)
                binding.switchLayout.visibility = View.GONE
                binding.saveBut.visibility = View.GONE
                binding.label.visibility = View.GONE
            }
            else -> {
                binding.topbar.setTitle(getString(R.string.club_income_address_add))
                binding.topbar.setRightTitle("")
                binding.switchLayout.visibility = View.VISIBLE
                binding.saveBut.visibility = View.VISIBLE
            }
        }
        binding.topbar.setOnLeftAndRightClickListener(this)
        integralModel = ViewModelFactory.getInstance()?.create(IntegralModel::class.java)
        integralModel?.let {
            collectUiState(it.uiState)
        }
        // Registers the three views whose ids onViewClicked handles.
        debounceClicks(binding.saveBut, binding.stateCl, binding.cityEt)
        binding.address.addTextChangedListener(AddressTextWatcher(binding.address,binding.label))
        // updateAddressResult ends the screen through onSaveSucceed, signStatus fills the form and
        // deleteAddressResult finishes through onDeleteSucceed; all three observers are tied to
        // this activity's lifecycle.
        integralModel?.run {
            updateAddressResult?.observe(this@AddressRedactActivity, entityIdObserver)
            signStatus?.observe(this@AddressRedactActivity, fillFormObserver)
            deleteAddressResult?.observe(this@AddressRedactActivity, deleteObserver)
        }
        // Only the modes that show an existing address call setDefaultAddress with addressId; the
        // form itself is filled when signStatus emits.
        if (type == 1 || type == 5) {
            integralModel?.run {
                setDefaultAddress(addressId)
            }
        }
        // When isIndonesia is true the city field can't be focused or typed in, so a tap reaches
        // the picker instead; when isMalaysia is true it stays editable and no picker opens, since
        // onViewClicked checks isIndonesia.
        if (VooUtils.isIndonesia()) {
            binding.cityEt.isFocusable = false
            binding.cityEt.isFocusableInTouchMode = false
            binding.cityEt.isCursorVisible = false
            binding.addressToMap.visibility =if(type==5) View.GONE else View.VISIBLE
            binding.setDefaultSetting.visibility = View.GONE
            binding.setDefaultView.visibility = View.GONE
            loadCityData()
        } else if (VooUtils.isMalaysia()) {
            binding.cityEt.isFocusable = true
            binding.cityEt.isFocusableInTouchMode = true
            binding.cityEt.isCursorVisible = true
            binding.setDefaultSetting.visibility = View.GONE
            binding.setDefaultView.visibility = View.GONE
            binding.addressToMap.visibility = View.GONE
        }
        // Keeps a scrolling parent from taking the address field's drag gestures between down and
        // up, so the field can scroll its own text; returning false lets the EditText still handle
        // the event.
        binding.address.setOnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (event.getAction() === MotionEvent.ACTION_MOVE) {
                //允许子类拦截父类触屏事件
                v.getParent().requestDisallowInterceptTouchEvent(true)
            }
            if (event.getAction() === MotionEvent.ACTION_UP) {
                //放开对事件拦截
                v.getParent().requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        binding.name.addTextChangedListener(DecimalInputTextWatcher(binding.name,30))
        binding.telephone.addTextChangedListener(DecimalInputTextWatcher(binding.telephone,13))
        binding.country.addTextChangedListener(DecimalInputTextWatcher(binding.country,6))
        // Decides the final visibility of addressToMap, replacing what the type and country
        // branches above set: hidden for type 5 or when isMalaysia is true, shown otherwise.
        binding.addressToMap.visibility = if(type==5 || VooUtils.isMalaysia()) View.GONE else View.VISIBLE
        // Fills the picker lists in every mode; loadCityData clears them first, so calling it
        // again does not duplicate entries.
        loadCityData()
        VooUtils.setOnTouchListener(this,binding.info,binding.name,binding.telephone,binding.country,binding.address)
        // Clears focus from the text inputs whenever the reported keyboard height is zero or
        // below; cityEt is not among them.
        KeyboardUtils.registerSoftInputChangedListener(this) { keyboardHeight ->
            if (keyboardHeight <= 0) {
                // 键盘已收起
                binding.name.clearFocus()
                binding.telephone.clearFocus()
                binding.country.clearFocus()
                binding.address.clearFocus()
            }
        }
    }

    private val entityIdObserver = Observer<String> { result ->
        onSaveSucceed(result)
    }

    private val deleteObserver = Observer<String> { result ->
        onDeleteSucceed(result)
    }
    private val fillFormObserver = Observer<AddressInfoEntity> { info ->
        fillForm(info)
    }

    /**
     * Common end of a successful save: toast, post event 206, then close; result is not read.
     */
    private fun onSaveSucceed(result: String?) {
        ToastUtil.show(getString(R.string.club_save_succ))
        EventBusUtils.postEvent(EventMessage(206))
        this@AddressRedactActivity.finish()
    }

    /**
     * Drops the stored "addressId" key before posting event 208 and closing, so SpUtils no longer
     * holds the deleted address.
     */
    private fun onDeleteSucceed(result: String?) {
        SpUtils.removeKey("addressId")
        ToastUtil.show(getString(R.string.club_save_succ))
        EventBusUtils.postEvent(EventMessage(208))
        finish()
    }

    /**
     * Keeps info in addressInfo as the baseline for hasChanges and seeds country and province, so
     * a save without reopening the picker resends the stored values; the switch is on only when
     * is_default is exactly "1".
     */
    private fun fillForm(info: AddressInfoEntity) {
        addressInfo = info
        country = info.country
        province = info.province
        binding.name.setText(info.consignee)
        binding.telephone.setText(info.tel)
        binding.country.setText(info.post_code)
        binding.cityEt.setText(info.city)
        binding.address.setText(info.address)
        binding.switchButton.isChecked = info.is_default == "1"
    }

    override fun onViewClicked(v: View?) {
        when (v?.id) {
            R.id.save_but -> {
                saveAddress()
            }

            // The picker opens only in Indonesia; elsewhere the city is typed into the field.
            R.id.city_et, R.id.state_cl -> {
                if(VooUtils.isIndonesia()){
                    VooUtils.hideEditTextKeyboard(this,binding.cityEt)
                    showCityPicker(option1items, option2items)
                }
            }


        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty required one with its toast;
     * the post code is required only when isEnglish or isFrance is true. Type 1 then calls
     * updateAddress with addressId, every other type calls addAddress, the switch goes as 1 or 0,
     * and the screen closes once the returned LiveData emits.
     */
    private fun saveAddress() {
        val name: String = binding.name.text.toString()
        val tel: String = binding.telephone.text.toString()
        val postCode: String = binding.country.text.toString()
        val secondCity: String = binding.cityEt.text.toString()
        val firstCity: String = binding.address.text.toString()
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getString(R.string.club_please_enter_your_name))
            return
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.show(getString(R.string.club_please_fill_in_the_phone_number))
            return
        }
        if ((VooUtils.isEnglish() || VooUtils.isFrance()) && TextUtils.isEmpty(postCode)) {
            ToastUtil.show(getString(R.string.club_please_fill_in_the_zip_code))
            return
        }
        if (TextUtils.isEmpty(secondCity)) {
            ToastUtil.show(getString(R.string.club_please_choose_city))
            return
        }
        if (TextUtils.isEmpty(firstCity)) {
            ToastUtil.show(getString(R.string.club_please_fill_in_a_specific_address))
            return
        }

        if (type == 1) {
            integralModel?.run {
                updateAddress(
                    addressId,
                    name,
                    tel,
                    country,
                    province,
                    postCode,
                    secondCity,
                    firstCity,
                    if (binding.switchButton.isChecked) 1 else 0
                )?.observe(this@AddressRedactActivity) {
                    ToastUtil.show(getString(R.string.club_save_succ))
                    EventBusUtils.postEvent(EventMessage(206))
                    this@AddressRedactActivity.finish()
                }
            }
        } else {
            integralModel?.run {
                addAddress(
                    name, tel, country, province, postCode, secondCity, firstCity,
                    if (binding.switchButton.isChecked) 1 else 0
                )?.observe(this@AddressRedactActivity) {
                    ToastUtil.show(getString(R.string.club_save_succ))
                    EventBusUtils.postEvent(EventMessage(206))
                    this@AddressRedactActivity.finish()
                }
            }
        }
    }

    /**
     * Builds a new two-column picker on each call from the given lists and opens it at the first
     * entries. Choosing, say, column indexes 2 and 0 sets country to options1Items[2], province to
     * options2Items[2][0] and shows both in cityEt joined by " / ".
     */
    private fun showCityPicker(
        options1Items: MutableList<String?>,
        options2Items: MutableList<MutableList<String?>>
    ) {
        pvOptions = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            this.country = options1Items[options1].toString()
            this.province = options2Items[options1][options2].toString()
            this.binding.cityEt.setText(options1Items[options1].toString() + " / " + options2Items[options1][options2])

        }.setLayoutRes(R.layout.pickerview_custom_options) { view ->
            view.findViewById<TextView>(R.id.tv_finish)!!.setOnClickListener {
                pvOptions?.returnData()
                pvOptions?.dismiss()
            }
            view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
                pvOptions?.dismiss()
            }
        }
            .setTextColorCenter(resources.getColor(R.color.black_10))
            .setTextColorOut(resources.getColor(R.color.gray_cccccc))
            .setContentTextSize(16)
            .setOutSideCancelable(false).setCyclic(false, false, false).setSelectOptions(0, 0, 0)
            .isCenterLabel(true).setTypeFace(Typeface.createFromAsset(assets,"medium.otf")).isDialog(false).isRestoreItem(true)
            .setDividerColor(resources.getColor(R.color.gray_cccccc))
            .setBgColor(resources.getColor(R.color.black_33))
            .setLineSpacingMultiplier(2f)
            .build()

        pvOptions?.setPicker(options1Items, options2Items)
        pvOptions?.show()
    }

    /**
     * Reads city.js into a CityEntity tree, sorts the first level by name and each node's children
     * by name, and appends one name to option1items and one list of child names to option2items
     * per node, so index i of both lists refers to the same node.
     */
    private fun loadCityData() {
        option1items.clear()
        option2items.clear()
        val jsonData = JsonUtil.fromJson(VooUtils.getJson(this, "city.js"), CityEntity::class.java)
        val people =
            jsonData.children.sortedWith { o1, o2 -> compareValues(o1.name, o2.name) }
        people.forEach { person ->
            person.children.sortedWith { o1, o2 ->
                compareValues(
                    o1.name,
                    o2.name
                )
            }.apply {
                // A new list per node, so each option2items entry is its own list rather than one
                // list reused and overwritten.
                secondLevelCityNames = mutableListOf()
                forEach { secondLevelCity ->
                    secondLevelCityNames?.add(secondLevelCity.name)
                }
            }
            option1items.add(person.name)
            option2items.add(secondLevelCityNames!!)
        }

    }

    /**
     * Only type 1 guards against losing edits: with changes it asks before leaving; without
     * changes, and in every other mode, it closes at once.
     */
    override fun onLeftClick(){
        if(type==1){
            if(hasChanges()){
                val contentPop: ExtendPop = ExtendPop.Builder(this)
                    .setTitle(getString(R.string.club_determine_cancellation_form))
                    .setCancelText(getString(R.string.mutual_exclor))
                    .setConfirmText(getString(R.string.club_fragment_cancel))
                    .setCancelColor(R.color.black_33)
                    .setConfirmColor(R.color.yellow_FFCC01)
                    .setListener(object : PopupActionListener {
                        // The cancel button posts event 206 before closing; the confirm button
                        // closes without posting.
                        override fun onCancel() {
                            EventBusUtils.postEvent(EventMessage(206))
                            this@AddressRedactActivity.finish()
                        }

                        override fun onClick() {
                            this@AddressRedactActivity.finish()
                        }
                    }).build()
                XPopup.Builder(this@AddressRedactActivity)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator()).asCustom(contentPop)
                    .show()
            }else{
                finish()
            }

        }else{
            finish()
        }
    }

    /**
     * Compares each field with the loaded addressInfo, and the switch with is_default as "1" or
     * "0"; any difference gives true. Before fillForm has run, addressInfo is null, every
     * comparison with the non-null field text is false, and the result is true.
     */
    private fun hasChanges(): Boolean {
        val name: String = binding.name.text.toString()
        val tel: String = binding.telephone.text.toString()
        val postCode: String = binding.country.text.toString()
        val secondCity: String = binding.cityEt.text.toString()
        val firstCity: String = binding.address.text.toString()
      return !addressInfo?.consignee.equals(name)||!addressInfo?.tel.equals(tel)||!addressInfo?.post_code.equals(postCode)||!addressInfo?.city.equals(secondCity)||!addressInfo?.address.equals(firstCity)||!addressInfo?.is_default.equals(getDefaultFlag())
    }
    private fun getDefaultFlag() = if (binding.switchButton.isChecked) "1" else "0"
    /**
     * Type 1 asks before deleting; type 6 validates the fields the same way saveAddress does and
     * submits the order; other types do nothing.
     */
    override fun onRightClick() {
        when(type){
            1->{
                val contentPop: ExtendPop = ExtendPop.Builder(this)
                    .setTitle(getString(R.string.club_delete_address))
                    .setCancelText(getString(R.string.mutual_exclor))
                    .setConfirmText(getString(R.string.club_fragment_cancel))
                    .setCancelColor(R.color.black_33)
                    .setConfirmColor(R.color.gray_fb4738)
                    .setListener(object : PopupActionListener {
                        override fun onClick() {
                            // Only starts the deletion; the screen closes when deleteAddressResult
                            // emits and deleteObserver calls onDeleteSucceed.
                            integralModel?.deleteAddress(addressId.toString())
                        }
                    }).build()
                XPopup.Builder(this@AddressRedactActivity)
                    .isCenterHorizontal(true)
                    .customAnimator(DefaultPopupAnimator()).asCustom(contentPop)
                    .show()


            }
            6->{
                val name: String = binding.name.text.toString()
                val tel: String = binding.telephone.text.toString()
                val postCode: String = binding.country.text.toString()
                val secondCity: String = binding.cityEt.text.toString()
                val firstCity: String = binding.address.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getString(R.string.club_please_enter_your_name))
                    return
                }
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.show(getString(R.string.club_please_fill_in_the_phone_number))
                    return
                }
                if ((VooUtils.isEnglish() || VooUtils.isFrance()) && TextUtils.isEmpty(postCode)) {
                    ToastUtil.show(getString(R.string.club_please_fill_in_the_zip_code))
                    return
                }
                if (TextUtils.isEmpty(secondCity)) {
                    ToastUtil.show(getString(R.string.club_please_choose_city))
                    return
                }
                if (TextUtils.isEmpty(firstCity)) {
                    ToastUtil.show(getString(R.string.club_please_fill_in_a_specific_address))
                    return
                }

                // Sends entityId with the contact, country, province and city fields but no post
                // code or default flag; when the returned LiveData emits, event 878 carries
                // entityId and the returned address_id before the screen closes.
                integralModel?.submitOrder(entityId,name,tel,country,province,secondCity,firstCity)?.observe(this@AddressRedactActivity) {
                    EventBusUtils.postEvent(EventMessage(878, SitePrizeType(entityId,it.address_id)))
                    this@AddressRedactActivity.finish()
                }

            }
        }
    }
 }
