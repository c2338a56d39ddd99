/*
 * Plain JUnit checks of Card: each random draw changes both suit and value and stays within 1 to 4
 * and 1 to 13, and references are the suit word followed by the value.
 */
package com.ixtedex.magic.cardreveal;

import static org.junit.Assert.*;

import org.junit.Test;

public class CardTest {

	@Test
	public void newRandomCardDiffersInSuitAndValueAndStaysInRange() {
		Card card = new Card();
		// The 500 draws make a rule that only usually changes suit and value very likely to fail.
		for (int i = 0; i < 500; i++) {
			int suit = card.getSuitInt(), value = card.getValue();
			card.generateRandomCard();
			assertNotEquals(suit, card.getSuitInt());
			assertNotEquals(value, card.getValue());
			assertTrue(card.getSuitInt() >= 1 && card.getSuitInt() <= 4);
			assertTrue(card.getValue() >= 1 && card.getValue() <= 13);
		}
	}

	@Test
	public void namesOneCard() {
		Card card = new Card();
		// A new Card starts as the 7 of clubs, and its reference puts the suit word before the
		// number.
		assertEquals("7 of clubs", card.getCard());
		assertEquals("clubs7", card.getCardReference());
		String[] suits = {"spades", "hearts", "clubs", "diamonds"};
		// Index s - 1 maps suits 1 to 4 onto spades, hearts, clubs and diamonds.
		for (int s = 1; s <= 4; s++) {
			card.setCard(s, 13);
			assertEquals(suits[s - 1] + "13", card.getCardReference());
		}
	}
}
