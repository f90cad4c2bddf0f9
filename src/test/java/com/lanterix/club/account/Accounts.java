package com.lanterix.club.account;

import java.util.concurrent.atomic.AtomicLong;

/** New UK mobile numbers (area code 44 under the default locale) for the account tests. */
final class Accounts {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);

    private Accounts() {
    }

    static String newPhone() {
        return "7" + String.format("%09d", NEXT.incrementAndGet() % 1_000_000_000L);
    }
}
