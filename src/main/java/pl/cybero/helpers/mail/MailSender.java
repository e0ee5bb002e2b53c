/*
 * Wraps one JavaMail session that carries login credentials and sends each message through it. The
 * constructor fixes the server settings, and sendMail builds and sends a fresh message on every
 * call.
 */
package pl.cybero.helpers.mail;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text mail over SMTP, logged in as the given user. The server is set by the system
 * properties hektor.smtp.host and hektor.smtp.port.
 */
public class MailSender {

    private final Session session;

    public MailSender(final String user, final String password) {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("hektor.smtp.host", "smtp.mail.example"));
        props.put("mail.smtp.port", System.getProperty("hektor.smtp.port", "587"));
        // With auth on, the session asks the Authenticator below for the user and password when it
        // connects.
        props.put("mail.smtp.auth", "true");
        // Connecting and each read give up after 10,000 ms, so an unreachable server makes
        // sendMail throw instead of hanging.
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });
    }

    /**
     * recipients holds one address or several separated by commas. Throws when the server can't be
     * reached or refuses the mail.
     */
    public synchronized void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        // The method is synchronized, so only one send runs at a time on this sender.
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // A malformed address makes parse throw before anything is sent.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
