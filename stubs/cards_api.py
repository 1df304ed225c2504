#!/usr/bin/env python3
"""Stand-in for the cards API (https://www.cards-api.example/api.php), which can't be had here.
Start: python3 stubs/cards_api.py PORT PEM (its key and certificate)
"""
import json
import os
import secrets
import ssl
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

CARDS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "cards")
tokens = {}  # token -> the card type it was issued for, until its download


TLS = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
TLS.load_cert_chain(sys.argv[2])


class CardsApi(BaseHTTPRequestHandler):
    def do_CONNECT(self):  # the app's proxy tunnel: its request follows over TLS
        self.send_response(200)
        self.end_headers()
        self.request = TLS.wrap_socket(self.request, server_side=True)
        self.setup()
        self.handle_one_request()

    def do_GET(self):
        query = {name: values[0] for name, values in parse_qs(urlsplit(self.path).query).items()}
        card_type = query.get("cardType", "")
        path = os.path.join(CARDS, card_type + ".json")
        token = query.get("token")
        if card_type + ".json" not in os.listdir(CARDS):
            reply = {"resultCode": 2}
        elif query.get("fce") == "getLastChange":
            token = secrets.token_hex(16)
            tokens[token] = card_type
            reply = {"resultCode": 1, "token": token, "timestamp": int(os.path.getmtime(path))}
        elif not token:
            reply = {"resultCode": 3}
        elif tokens.get(token) != card_type:
            reply = {"resultCode": 4}
        else:
            del tokens[token]
            with open(path) as content:
                reply = dict(json.load(content), resultCode=1)
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())


HTTPServer(("127.0.0.1", int(sys.argv[1])), CardsApi).serve_forever()
