/*
 * Checked exception types: a base class built with or without a message, and three nested
 * subclasses that callers can catch separately.
 */
package org.bitcoinj.crypto;

public class MnemonicException extends Exception
{
    public MnemonicException(){super();}
    public MnemonicException(String message)
    {
        super(message);
    }


    public static class MnemonicLengthException extends MnemonicException
    {
        public MnemonicLengthException(String data)
        {
            super(data);
        }
    }
    public static class MnemonicChecksumException extends MnemonicException
    {

    }


    public static class MnemonicWordException extends MnemonicException{
        public final String badWord;

        /**
         * The base no-argument constructor runs implicitly, so getMessage() returns null and the
         * word is reachable only through badWord.
         */
        public MnemonicWordException(String badWord) {

            this.badWord = badWord;
        }
    }
}
