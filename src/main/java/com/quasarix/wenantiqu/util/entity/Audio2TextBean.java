/*
 * The outer class has no fields of its own here; the data nests three levels, channel, then
 * sentence, then word, and each level is reached through the list getter of the one above. Every
 * field has a setter, but channel_id, the channel's text, a sentence's end_time and speaker_id,
 * and stable_flag have no getter, so they can be filled but not read back through these classes.
 */
package com.quasarix.wenantiqu.util.entity;

import java.util.List;

/**
 * The recognition result of an audio file: flash_result holds one FlashResultBean per channel, each
 * with its sentences, and each sentence with its words. Times are in milliseconds; a word's times
 * count from the start of its sentence.
 */
public class Audio2TextBean {

    public static class FlashResultBean {
        private int channel_id;
        private String text;
        private List<SentenceListBean> sentence_list;

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The list is null until setSentence_list is called, so callers must check it before
         * iterating.
         */
        public List<SentenceListBean> getSentence_list() {
            return sentence_list;
        }

        public void setSentence_list(List<SentenceListBean> sentence_list) {
            this.sentence_list = sentence_list;
        }

        public static class SentenceListBean {
            private String text;
            /**
             * Milliseconds from the start of the audio, held as an int.
             */
            private int start_time;
            private int end_time;
            private int speaker_id;
            private List<WordListBean> word_list;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setSpeaker_id(int speaker_id) {
                this.speaker_id = speaker_id;
            }

            /**
             * Null until set, in the same way as the sentence list.
             */
            public List<WordListBean> getWord_list() {
                return word_list;
            }

            public void setWord_list(List<WordListBean> word_list) {
                this.word_list = word_list;
            }

            public static class WordListBean {
                private String word;
                private int start_time;
                private int end_time;
                private int stable_flag;

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
                }

                /**
                 * Relative to the sentence. For example, a word at 300 in a sentence starting at
                 * 12000 begins 12300 ms into the audio.
                 */
                public int getStart_time() {
                    return start_time;
                }

                public void setStart_time(int start_time) {
                    this.start_time = start_time;
                }

                public int getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(int end_time) {
                    this.end_time = end_time;
                }

                public void setStable_flag(int stable_flag) {
                    this.stable_flag = stable_flag;
                }
            }
        }
    }
}
