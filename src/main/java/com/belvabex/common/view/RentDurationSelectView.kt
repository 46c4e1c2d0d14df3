/*
 * A compound view that shows a rental start date and end date and opens a wheel date dialog when
 * either date or its label is tapped. The constructor inflates the layout and reads the style and
 * initial dates from XML attributes. For the register style it restyles the child views, then
 * wires throttled clicks. Each picker parses the other date's current text with the yyyy-MM-dd
 * pattern to bound its range, and confirming writes the chosen text back through the property
 * setter.
 */
package com.belvabex.common.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.belvabex.common.R
import com.belvabex.common.ktx.parseCalendar
import com.belvabex.common.ktx.throttleFirstClick
import kotlinx.android.synthetic.main.rent_duration_select_view.view.*
import java.util.Calendar

class RentDurationSelectView : FrameLayout {

    /**
     * The initializer writes the backing field directly, so the setter first runs in the
     * constructor, after inflation has created startTimeView.
     */
    var startTime: String = ""
        set(value) {
            field = value
            startTimeView.text = value
        }

    var endTime: String = ""
        set(value) {
            field = value
            endTimeView.text = value
        }

    /**
     * Both pickers parse the current dates with this pattern; a null parse result drops the bound
     * that date would have set.
     */
    private val timeFormat = "yyyy-MM-dd"

    /**
     * Holds the integer from the style attribute; it is compared only once, in the constructor.
     */
    private var style = Style.NORMAL.value

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Must run before the attributes are read, because assigning startTime and endTime writes
        // into the inflated text views.
        View.inflate(context, R.layout.rent_duration_select_view, this)

        context.obtainStyledAttributes(attrs, R.styleable.RentDurationSelectView).also {
            style = it.getInt(R.styleable.RentDurationSelectView_style, Style.NORMAL.value)
            startTime = it.getString(R.styleable.RentDurationSelectView_startTime) ?: ""
            endTime = it.getString(R.styleable.RentDurationSelectView_endTime) ?: ""
            // The typed array is released only after every attribute has been read.
            it.recycle()
        }

        // Only the register style changes the children; the normal style keeps the layout's own
        // appearance.
        if (style == Style.REGISTER.value) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.common_font_21))
            val textColorPrimary = ContextCompat.getColor(context, R.color.common_color_back_white)
            val textColorHint = ContextCompat.getColor(context, R.color.common_color_green_hint)

            label.setTextColor(textColorPrimary)
            label.typeface = Typeface.DEFAULT_BOLD
            label.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Converts 30dp to pixels, for example 60px at a density of 2.0.
                topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics).toInt()
            }

            startTimeLabel.setTextColor(textColorPrimary)
            startTimeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_16w9h, 0)
            startTimeLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = resources.getDimensionPixelSize(R.dimen.common_margin_normal) }

            startTimeView.setTextColor(textColorPrimary)
            startTimeView.setHintTextColor(textColorHint)

            endTimeLabel.setTextColor(textColorPrimary)
            endTimeLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white_16w9h, 0)
            endTimeLabel.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = resources.getDimensionPixelSize(R.dimen.common_margin_normal) }

            endTimeView.setTextColor(textColorPrimary)
            endTimeView.setHintTextColor(textColorHint)
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.user_green_divider))
        }

        // The label and the value both open the same picker, so either can be tapped.
        listOf<TextView>(startTimeLabel, startTimeView).forEach { view ->
            view.throttleFirstClick {
                selectStartTime()
            }
        }

        listOf<TextView>(endTimeLabel, endTimeView).forEach { view ->
            view.throttleFirstClick {
                selectEndTime()
            }
        }
    }

    private fun selectStartTime() {
        // The start date must lie at least one day before the chosen end date
        val endDate = endTime.parseCalendar(timeFormat)?.apply {
            // An end date of the 10th gives a maximum start date of the 9th; with no parseable end
            // date there is no maximum.
            add(Calendar.DATE, -1)
        }
        WheelSelectDateDialog.Builder(context)
                .setTitle(R.string.select_start_time)
                .setSelectedDate(startTime)
                .setMaxDate(endDate)
                .setConfirmListener { startTime = it }
                .show()
    }

    private fun selectEndTime() {
        // Clearing and re-setting only the year, month and day gives today at midnight, so the
        // comparison below is by whole day.
        val startDate = Calendar.getInstance().apply {
            val year = get(Calendar.YEAR)
            val month = get(Calendar.MONTH)
            val day = get(Calendar.DATE)
            clear()
            set(year, month, day)
        }
        // The end date must lie at least one day after both today and the start date
        val start = startTime.parseCalendar(timeFormat)
        val minDate = start?.let {
            // Calendar is comparable, so this keeps the later of today and the start date. With
            // today on the 5th and a start on the 8th, the minimum becomes the 9th; with no start
            // it becomes the 6th.
            maxOf(startDate, it)
        } ?: startDate
        minDate.add(Calendar.DATE, 1)
        // With no parseable end date, the dialog preselects the date one year from now.
        val endDate = endTime.parseCalendar(timeFormat) ?: Calendar.getInstance().also {
            it.add(Calendar.YEAR, 1)
        }
        WheelSelectDateDialog.Builder(context)
                .setTitle(R.string.select_end_time)
                .setSelectedDate(endDate)
                .setMinDate(minDate)
                .setConfirmListener { endTime = it }
                .show()
    }

    /**
     * Each value matches the integer stored in the style attribute.
     */
    enum class Style(val value: Int) {
        NORMAL(0), REGISTER(1)
    }
}
