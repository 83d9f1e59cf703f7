/*
 * Exercises the static validators for ID-card numbers, mobile numbers and e-mail. It then
 * exercises the date helpers: string and Date comparison, day and month stepping across the 2024
 * leap day, Chinese date and weekday text, and CalendarDateUtil's month grid.
 */
package com.miretor.gomeet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

/** The ID-card and phone checks, and the date strings the attendance and wage screens step through. */
public class ChecksAndDatesTest {

    @Test
    public void idCardCheckTakesValid15And18DigitNumbersOnly() throws Exception {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        // The check character X is accepted in either case.
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("440300199001011238"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("110105491231002"));
        // Differs from the valid number above only in its last character, so the check digit alone
        // rejects it; the next two change only the birth date (30 February) and the first two
        // digits.
        assertFalse(IdcardValidator.isValidatedAllIdcard("440300199001011237"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("440300199002301231"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("990300199001011238"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("4403001990010112"));
        assertFalse(IdcardValidator.isValidatedAllIdcard(""));
        // IDCardValidate reports by message rather than boolean: an empty string means valid.
        assertEquals("", IDCard.IDCardValidate("320102198506150022"));
        assertEquals("身份证号码长度应该为15位或18位", IDCard.IDCardValidate("3201021985"));
    }

    @Test
    public void phoneAndEmailChecks() {
        assertTrue(CheckUtils.checkMobileNumber("13812345678"));
        assertTrue(CheckUtils.checkMobileNumber("19912345678"));
        // Same length as the accepted numbers, so only its 12 prefix rejects it.
        assertFalse(CheckUtils.checkMobileNumber("12812345678"));
        assertFalse(CheckUtils.checkMobileNumber("1381234567"));
        assertFalse(CheckUtils.checkMobileNumber("138123456789"));
        assertFalse(CheckUtils.checkMobileNumber("1381234567a"));
        assertTrue(CheckUtils.checkEmail("li.ming@example.com"));
        assertFalse(CheckUtils.checkEmail("li.ming@example"));
    }

    @Test
    public void dateStringsCompareAndStep() throws Exception {
        // compareDateStr returns -1 when the first date is later and 1 when it is earlier, the
        // reverse of compareTo's sign; compareDate on Date values follows the same rule.
        assertEquals(-1, DateToStringUtils.compareDateStr("2024-01-02", "2024-01-01"));
        assertEquals(0, DateToStringUtils.compareDateStr("2024-01-01", "2024-01-01"));
        assertEquals(1, DateToStringUtils.compareDateStr("2023-12-31", "2024-01-01"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(1, DateToStringUtils.compareDate(f.parse("2024-01-01"), f.parse("2024-01-02")));

        DateToStringUtils d = new DateToStringUtils();
        assertEquals("2024-02-29", d.getTomorrowToString("2024-02-28"));
        assertEquals("2024-02-29", d.getYesterdayToString("2024-03-01"));
        // One month on from 31 January clamps to 29 February instead of spilling into March.
        assertEquals("2024-02-29", d.getNextMonthToString("2024-01-31"));
        assertEquals("2023-12-15", d.getReformMonthToString("2024-01-15"));
        assertEquals("2024年01月05日", DateToStringUtils.getYMDChStr("2024-01-05"));
        assertEquals("星期四", DateToStringUtils.getWeekOfDate(f.parse("2024-02-01")));

        // February 2024 starts on a Thursday: four empty cells, then 01 to 29
        assertEquals(4, CalendarDateUtil.getWeekDay(2024, 2));
        assertEquals(29, CalendarDateUtil.getMonthDays(2024, 2));
        // String.split keeps the leading empty cells and drops only trailing ones, so 4 blanks
        // plus 29 days give 33 entries.
        String[] cells = CalendarDateUtil.getDatas(4, 29).split(",");
        assertEquals(33, cells.length);
        assertEquals("", cells[3]);
        assertEquals("01", cells[4]);
        assertEquals("29", cells[32]);
    }
}
