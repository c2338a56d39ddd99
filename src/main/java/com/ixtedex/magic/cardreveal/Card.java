/*
 * Models one playing card as a suit number from 1 to 4 and a value, and draws replacement cards at
 * random. generateRandomCard changes both fields to a suit and a value that each differ from the
 * current ones, and getCardReference joins them into a name such as clubs7.
 */
package com.ixtedex.magic.cardreveal;

import java.util.Random;

public class Card {
	private int suit = 3;
		// spades 1, hearts 2, clubs 3, diamonds 4. default is clubs
	private int value = 7; // default is seven of clubs

	public void setSuit(int suit) {
		this.suit = suit;
	}

	public String getSuitString() {
		return suit == 1 ? "spades" : suit == 2 ? "hearts"
				: suit == 3 ? "clubs" : suit == 4 ? "diamonds"
						: null;
	}

	public int getSuitInt() {
		return suit;
	}

	/**
	 * Redraws until the result differs from the current suit, so with suit 3 it returns 1, 2 or 4.
	 */
	public int generateRandomSuit() {
		Random rand = new Random();
		int suitNew = suit;
		while (suit == suitNew) {

			suitNew = rand.nextInt(4) + 1;

		}

		return suitNew;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {

		return value;
	}

	public int generateRandomValue() {
		Random rand = new Random();
		int valueNew = value;
		while (valueNew == value) {
			valueNew = rand.nextInt(13) + 1;
		}
		return valueNew;

	}

	public String getCard() {
		String answer = new String();
		answer += getValue();
		answer += " of ";
		answer += getSuitString();
		return answer;
	}

	/**
	 * A suit outside 1 to 4 gives a null suit string, which concatenation turns into the text
	 * null.
	 */
	public String getCardReference() {

		return getSuitString() + getValue();

	}

	public void setCard(int s, int v) {
		suit = s;
		value = v;
	}

	public void generateRandomCard() {
		setSuit(generateRandomSuit());
		setValue(generateRandomValue());
	}

}
