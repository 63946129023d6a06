package org.bitcoinj.crypto;

/**
 * Base checked exception; the nested subclasses let callers catch one kind or all of them.
 */
public class l_2 extends Exception
{
    public l_2(){super();}
    public l_2(String message)
    {
        super(message);
    }


    public static class b extends l_2
    {
        public b(String data)
        {
            super(data);
        }
    }
    public static class a extends l_2
    {

    }


    public static class c_2 extends l_2{
        public final String badWord;

        /**
         * Keeps the rejected word in badWord; the exception message stays null.
         */
        public c_2(String badWord) {

            this.badWord = badWord;
        }
    }
}
